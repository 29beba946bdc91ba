/*
 * Produces a LocationDao by taking a LocationDatabase from dbProvider and passing it to
 * SingletonModule.INSTANCE.LocationDao, which ties the DAO to that database. create and the
 * constructor only store the provider.
 */
package com.welvator.androidbetfredcore.di.singleton;

import com.welvator.androidbetfredcore.db.LocationDao;
import com.welvator.androidbetfredcore.db.LocationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_LocationDaoFactory implements Factory<LocationDao> {
  private final Provider<LocationDatabase> dbProvider;

  public SingletonModule_LocationDaoFactory(Provider<LocationDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LocationDao get() {
    // The database provider is read on every get(), so a fresh lookup comes before each DAO
    // request.
    return LocationDao(dbProvider.get());
  }

  public static SingletonModule_LocationDaoFactory create(Provider<LocationDatabase> dbProvider) {
    return new SingletonModule_LocationDaoFactory(dbProvider);
  }

  public static LocationDao LocationDao(LocationDatabase db) {
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.LocationDao(db));
  }
}
