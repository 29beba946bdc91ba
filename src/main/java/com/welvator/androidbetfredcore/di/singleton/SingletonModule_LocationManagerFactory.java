/*
 * Resolves the platform LocationManager through SingletonModule.INSTANCE.locationManager, using
 * the Context from contextProvider. Each get() repeats the provider lookup and the module call,
 * and the constructor and create only keep the provider.
 */
package com.welvator.androidbetfredcore.di.singleton;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_LocationManagerFactory implements Factory<LocationManager> {
  private final Provider<Context> contextProvider;

  public SingletonModule_LocationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return locationManager(contextProvider.get());
  }

  public static SingletonModule_LocationManagerFactory create(
      Provider<Context> contextProvider) {
    return new SingletonModule_LocationManagerFactory(contextProvider);
  }

  public static LocationManager locationManager(Context context) {
    // A null LocationManager from the module method becomes a NullPointerException before any
    // caller sees it.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.locationManager(context));
  }
}
