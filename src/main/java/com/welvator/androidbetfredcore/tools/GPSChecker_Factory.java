/*
 * Builds GPSChecker objects for Dagger. Each get call reads a LocationManager from the held
 * provider and passes it to newInstance, which runs the constructor, so every call returns a new
 * GPSChecker and never a cached one.
 */
package com.welvator.androidbetfredcore.tools;

import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GPSChecker_Factory implements Factory<GPSChecker> {
  private final Provider<LocationManager> managerProvider;

  public GPSChecker_Factory(Provider<LocationManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public GPSChecker get() {
    return newInstance(managerProvider.get());
  }

  public static GPSChecker_Factory create(Provider<LocationManager> managerProvider) {
    return new GPSChecker_Factory(managerProvider);
  }

  public static GPSChecker newInstance(LocationManager manager) {
    return new GPSChecker(manager);
  }
}
