/*
 * Lets Dagger obtain the activity's Executor from ActivityModule.provideExecutor, either through a
 * Factory instance made by create or by calling the static provideExecutor with a Context.
 */
package com.welvator.androidbetfredcore.di.activity;

import android.content.Context;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the main-thread Executor of the given Context.
 */
public final class ActivityModule_ProvideExecutorFactory implements Factory<Executor> {
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideExecutorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Executor get() {
    // The Context is fetched anew on each get, so each call may yield a new Executor, and nothing
    // is cached in this factory.
    return provideExecutor(contextProvider.get());
  }

  public static ActivityModule_ProvideExecutorFactory create(Provider<Context> contextProvider) {
    return new ActivityModule_ProvideExecutorFactory(contextProvider);
  }

  public static Executor provideExecutor(Context context) {
    // A null Executor from the module method makes checkNotNullFromProvides throw instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideExecutor(context));
  }
}
