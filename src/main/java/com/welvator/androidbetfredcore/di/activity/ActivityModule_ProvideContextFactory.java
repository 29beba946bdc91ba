/*
 * Lets Dagger reach ActivityModule.provideContext in two ways: through a Factory instance made by
 * create, or directly through the static provideContext. Both hand over the Context that
 * contextProvider supplies.
 */
package com.welvator.androidbetfredcore.di.activity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds the unqualified Context of the activity component to the activity Context it is given.
 */
public final class ActivityModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // The provider is asked again on every get, so this factory caches nothing.
    return provideContext(contextProvider.get());
  }

  public static ActivityModule_ProvideContextFactory create(Provider<Context> contextProvider) {
    return new ActivityModule_ProvideContextFactory(contextProvider);
  }

  public static Context provideContext(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, rather than injecting a
    // null Context.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideContext(context));
  }
}
