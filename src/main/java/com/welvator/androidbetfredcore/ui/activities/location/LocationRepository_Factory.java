/*
 * Supplies LocationRepository instances to Dagger from an AppExecutors and a LocationDao. get
 * reads both providers on each call and hands the pair to newInstance, which calls the
 * constructor. The static create and newInstance let callers build the factory or the repository
 * without an existing instance of this class.
 */
package com.welvator.androidbetfredcore.ui.activities.location;

import com.welvator.androidbetfredcore.db.LocationDao;
import com.welvator.androidbetfredcore.tools.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Factory<LocationRepository> {
  private final Provider<AppExecutors> executorsProvider;

  private final Provider<LocationDao> locationDaoProvider;

  public LocationRepository_Factory(Provider<AppExecutors> executorsProvider,
      Provider<LocationDao> locationDaoProvider) {
    this.executorsProvider = executorsProvider;
    this.locationDaoProvider = locationDaoProvider;
  }

  @Override
  public LocationRepository get() {
    // Arguments go in constructor order, executors first and the DAO second, and a new repository
    // is built on every call.
    return newInstance(executorsProvider.get(), locationDaoProvider.get());
  }

  public static LocationRepository_Factory create(Provider<AppExecutors> executorsProvider,
      Provider<LocationDao> locationDaoProvider) {
    return new LocationRepository_Factory(executorsProvider, locationDaoProvider);
  }

  public static LocationRepository newInstance(AppExecutors executors, LocationDao locationDao) {
    return new LocationRepository(executors, locationDao);
  }
}
