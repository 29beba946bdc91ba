/*
 * Dagger factory for BiometricStatusChecker, built the same way as the ShortcutBuilder factory.
 * create() only wraps the constructor. The static providesBiometricStatusChecker lets a component
 * call the module directly with a Context it already holds, without going through the provider.
 */
package com.welvator.androidbetfredcore.di.activity;

import android.content.Context;

import com.welvator.androidbetfredcore.tools.BiometricStatusChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a BiometricStatusChecker for the given Context on every get().
 */
public final class ActivityModule_ProvidesBiometricStatusCheckerFactory implements Factory<BiometricStatusChecker> {
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvidesBiometricStatusCheckerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricStatusChecker get() {
    return providesBiometricStatusChecker(contextProvider.get());
  }

  public static ActivityModule_ProvidesBiometricStatusCheckerFactory create(Provider<Context> contextProvider) {
    return new ActivityModule_ProvidesBiometricStatusCheckerFactory(contextProvider);
  }

  public static BiometricStatusChecker providesBiometricStatusChecker(Context context) {
    // A null from ActivityModule.INSTANCE becomes a NullPointerException here, not a null result.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.providesBiometricStatusChecker(context));
  }
}
