/*
 * Dagger factory for SignificantLocation that holds one provider per constructor argument:
 * Context, LocationSettings, Utils and FusedLocationProviderClient.
 */
package com.pribelix.android.sdk.internal.location.geo;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.pribelix.android.sdk.internal.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignificantLocation_Factory implements Factory<SignificantLocation> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationSettings> locationSettingsProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider;

  public SignificantLocation_Factory(Provider<Context> contextProvider,
      Provider<LocationSettings> locationSettingsProvider, Provider<Utils> utilsProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    this.contextProvider = contextProvider;
    this.locationSettingsProvider = locationSettingsProvider;
    this.utilsProvider = utilsProvider;
    this.fusedLocationProviderClientProvider = fusedLocationProviderClientProvider;
  }

  @Override
  public SignificantLocation get() {
    // Resolves all four providers on each call and constructs a new SignificantLocation. Its
    // constructor calls requestLocationUpdates, so every get() may register location requests when
    // permission is granted and the stored flag is set.
    return newInstance(contextProvider.get(), locationSettingsProvider.get(), utilsProvider.get(), fusedLocationProviderClientProvider.get());
  }

  public static SignificantLocation_Factory create(Provider<Context> contextProvider,
      Provider<LocationSettings> locationSettingsProvider, Provider<Utils> utilsProvider,
      Provider<FusedLocationProviderClient> fusedLocationProviderClientProvider) {
    return new SignificantLocation_Factory(contextProvider, locationSettingsProvider, utilsProvider, fusedLocationProviderClientProvider);
  }

  public static SignificantLocation newInstance(Context context,
      LocationSettings locationSettings, Utils utils,
      FusedLocationProviderClient fusedLocationProviderClient) {
    // Same construction path as get() for callers that already hold the dependencies, with the
    // same side effect of requesting location updates.
    return new SignificantLocation(context, locationSettings, utils, fusedLocationProviderClient);
  }
}
