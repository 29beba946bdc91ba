/*
 * Dagger factory that builds LocationSettings from a Context and the GeofenceTransitionState it
 * will share.
 */
package com.pribelix.android.sdk.internal.location.geo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSettings_Factory implements Factory<LocationSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<GeofenceTransitionState> mGeofenceTransitionStateProvider;

  public LocationSettings_Factory(Provider<Context> contextProvider,
      Provider<GeofenceTransitionState> mGeofenceTransitionStateProvider) {
    this.contextProvider = contextProvider;
    this.mGeofenceTransitionStateProvider = mGeofenceTransitionStateProvider;
  }

  @Override
  public LocationSettings get() {
    // Each call resolves both providers and constructs a new LocationSettings. Construction reads
    // the preferences file and reapplies the stored geo config, which also resets the ignore
    // window on the supplied GeofenceTransitionState.
    return newInstance(contextProvider.get(), mGeofenceTransitionStateProvider.get());
  }

  public static LocationSettings_Factory create(Provider<Context> contextProvider,
      Provider<GeofenceTransitionState> mGeofenceTransitionStateProvider) {
    // Stores the providers only; nothing is resolved until get().
    return new LocationSettings_Factory(contextProvider, mGeofenceTransitionStateProvider);
  }

  public static LocationSettings newInstance(Context context,
      GeofenceTransitionState mGeofenceTransitionState) {
    return new LocationSettings(context, mGeofenceTransitionState);
  }
}
