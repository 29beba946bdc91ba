/*
 * Supplies GeofenceRequester objects to Dagger from a Context provider and a Utils provider,
 * resolving both on every get() call.
 */
package com.pribelix.android.sdk.internal.location.geo;

import android.content.Context;

import com.pribelix.android.sdk.internal.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceRequester_Factory implements Factory<GeofenceRequester> {
  private final Provider<Context> contextProvider;

  private final Provider<Utils> utilsProvider;

  public GeofenceRequester_Factory(Provider<Context> contextProvider, Provider<Utils> utilsProvider) {
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public GeofenceRequester get() {
    // Returns a new GeofenceRequester on each call. The same Context is used to obtain the
    // GeofencingClient and to build its PendingIntent.
    return new GeofenceRequester(contextProvider.get(), utilsProvider.get());
  }

  public static GeofenceRequester_Factory create(
      Provider<Context> contextProvider, Provider<Utils> utilsProvider) {
    return new GeofenceRequester_Factory(contextProvider, utilsProvider);
  }

  public static GeofenceRequester newInstance(Context context, Utils utils) {
    return new GeofenceRequester(context, utils);
  }
}
