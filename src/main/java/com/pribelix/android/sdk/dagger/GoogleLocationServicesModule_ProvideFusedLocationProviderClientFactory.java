/*
 * Adapts GoogleLocationServicesModule.provideFusedLocationProviderClient to Dagger's Factory
 * interface, reading the flag and context on each get.
 */
package com.pribelix.android.sdk.dagger;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleLocationServicesModule_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  private final Provider<Boolean> hasGoogleDependenciesProvider;

  private final Provider<Context> contextProvider;

  public GoogleLocationServicesModule_ProvideFusedLocationProviderClientFactory(
      Provider<Boolean> hasGoogleDependenciesProvider,
      Provider<Context> contextProvider) {
    this.hasGoogleDependenciesProvider = hasGoogleDependenciesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    // Both providers are read eagerly before the module decides, so the context is fetched even
    // when the flag is false and null is returned.
    return provideFusedLocationProviderClient(hasGoogleDependenciesProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static GoogleLocationServicesModule_ProvideFusedLocationProviderClientFactory create(
      Provider<Boolean> hasGoogleDependenciesProvider,
      Provider<Context> contextProvider) {
    return new GoogleLocationServicesModule_ProvideFusedLocationProviderClientFactory(hasGoogleDependenciesProvider, contextProvider);
  }

  public static FusedLocationProviderClient provideFusedLocationProviderClient(
      Boolean hasGoogleDependencies, Context applicationContext) {
    // No null check wraps this call, so a false flag produces a null FusedLocationProviderClient
    // for the requester.
    return GoogleLocationServicesModule.provideFusedLocationProviderClient(hasGoogleDependencies, applicationContext);
  }
}
