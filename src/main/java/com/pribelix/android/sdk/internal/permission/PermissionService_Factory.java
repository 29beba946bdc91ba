/*
 * Dagger factory for PermissionService. Each get() asks the interstitial-service and settings
 * providers for a value, in that order, and builds a new PermissionService from them.
 */
package com.pribelix.android.sdk.internal.permission;

import com.pribelix.android.sdk.internal.content.interstitial.InterstitialService;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionService_Factory implements Factory<PermissionService> {
  private final Provider<InterstitialService> interstitialServiceProvider;

  private final Provider<Settings> settingsProvider;

  public PermissionService_Factory(Provider<InterstitialService> interstitialServiceProvider,
      Provider<Settings> settingsProvider) {
    this.interstitialServiceProvider = interstitialServiceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PermissionService get() {
    return newInstance(interstitialServiceProvider.get(), settingsProvider.get());
  }

  // Wraps the two providers without calling them, so nothing is resolved until get() runs.
  public static PermissionService_Factory create(
      Provider<InterstitialService> interstitialServiceProvider,
      Provider<Settings> settingsProvider) {
    return new PermissionService_Factory(interstitialServiceProvider, settingsProvider);
  }

  // Builds the object directly from ready dependencies, and get() uses it too, so both routes
  // construct it the same way.
  public static PermissionService newInstance(InterstitialService interstitialService,
      Settings settings) {
    return new PermissionService(interstitialService, settings);
  }
}
