/*
 * Dagger factory that builds LocationMonitor from four providers, one per constructor argument, in
 * constructor order.
 */
package com.pribelix.android.sdk.internal.location.geo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationMonitor_Factory implements Factory<LocationMonitor> {
  private final Provider<LocationSettings> locationSettingsProvider;

  private final Provider<GeofenceTransitionState> geofenceTransitionStateProvider;

  private final Provider<SignificantLocation> sigLocationProvider;

  private final Provider<GeofenceRequester> geofenceRequesterProvider;

  public LocationMonitor_Factory(Provider<LocationSettings> locationSettingsProvider,
      Provider<GeofenceTransitionState> geofenceTransitionStateProvider,
      Provider<SignificantLocation> sigLocationProvider,
      Provider<GeofenceRequester> geofenceRequesterProvider) {
    this.locationSettingsProvider = locationSettingsProvider;
    this.geofenceTransitionStateProvider = geofenceTransitionStateProvider;
    this.sigLocationProvider = sigLocationProvider;
    this.geofenceRequesterProvider = geofenceRequesterProvider;
  }

  @Override
  public LocationMonitor get() {
    // Resolves each provider once per get(), in argument order. SignificantLocation's constructor
    // requests location updates, so resolving it here can trigger those requests when its provider
    // builds a new instance.
    return newInstance(locationSettingsProvider.get(), geofenceTransitionStateProvider.get(), sigLocationProvider.get(), geofenceRequesterProvider.get());
  }

  public static LocationMonitor_Factory create(
      Provider<LocationSettings> locationSettingsProvider,
      Provider<GeofenceTransitionState> geofenceTransitionStateProvider,
      Provider<SignificantLocation> sigLocationProvider,
      Provider<GeofenceRequester> geofenceRequesterProvider) {
    // Static entry point that only stores the providers and resolves none of them.
    return new LocationMonitor_Factory(locationSettingsProvider, geofenceTransitionStateProvider, sigLocationProvider, geofenceRequesterProvider);
  }

  public static LocationMonitor newInstance(LocationSettings locationSettings,
      GeofenceTransitionState geofenceTransitionState, SignificantLocation sigLocation,
      GeofenceRequester geofenceRequester) {
    // Builds directly from already resolved dependencies, bypassing the providers. get() delegates
    // here.
    return new LocationMonitor(locationSettings, geofenceTransitionState, sigLocation, geofenceRequester);
  }
}
