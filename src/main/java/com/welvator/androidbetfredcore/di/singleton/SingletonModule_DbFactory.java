/*
 * Obtains the LocationDatabase from SingletonModule.INSTANCE.db, given the Context that
 * appProvider returns. This factory keeps no copy of the result, and each get() calls db again.
 */
package com.welvator.androidbetfredcore.di.singleton;

import android.content.Context;

import com.welvator.androidbetfredcore.db.LocationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_DbFactory implements Factory<LocationDatabase> {
  private final Provider<Context> appProvider;

  public SingletonModule_DbFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public LocationDatabase get() {
    return db(appProvider.get());
  }

  public static SingletonModule_DbFactory create(Provider<Context> appProvider) {
    return new SingletonModule_DbFactory(appProvider);
  }

  public static LocationDatabase db(Context app) {
    // A null database from the module method triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.db(app));
  }
}
