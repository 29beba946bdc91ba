/*
 * Dagger factory for SharedPreferences in the singleton package: get() pulls a Context from
 * contextProvider and calls the static provideSharedPreferences, which forwards to
 * SingletonModule.INSTANCE. The factory keeps no instance, so any single shared object comes from
 * the module or the component, not from here.
 */
package com.welvator.androidbetfredcore.di.singleton;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the default SharedPreferences of the application context; each get() asks the module again.
 */
public final class SingletonModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SingletonModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static SingletonModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new SingletonModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // Fails with NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideSharedPreferences(context));
  }
}
