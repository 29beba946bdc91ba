/*
 * Dagger factory that holds a Context provider and builds a new GeofenceTransitionState on every
 * get() call.
 */
package com.pribelix.android.sdk.internal.location.geo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceTransitionState_Factory implements Factory<GeofenceTransitionState> {
  private final Provider<Context> contextProvider;

  public GeofenceTransitionState_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GeofenceTransitionState get() {
    // Does no caching: each call reads the provider and constructs a new object.
    return newInstance(contextProvider.get());
  }

  public static GeofenceTransitionState_Factory create(Provider<Context> contextProvider) {
    return new GeofenceTransitionState_Factory(contextProvider);
  }

  public static GeofenceTransitionState newInstance(Context context) {
    return new GeofenceTransitionState(context);
  }
}
