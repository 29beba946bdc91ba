/*
 * Supplies the SharedPreferences that SingletonModule.INSTANCE.provideEncryptedPreferences builds
 * from a Context. get() reads the Context provider again and runs the module method again on each
 * call, and create and the constructor only store the provider.
 */
package com.welvator.androidbetfredcore.di.singleton;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_ProvideEncryptedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SingletonModule_ProvideEncryptedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideEncryptedPreferences(contextProvider.get());
  }

  public static SingletonModule_ProvideEncryptedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new SingletonModule_ProvideEncryptedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideEncryptedPreferences(Context context) {
    // A null from the module method ends in a NullPointerException rather than a null preferences
    // object.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideEncryptedPreferences(context));
  }
}
