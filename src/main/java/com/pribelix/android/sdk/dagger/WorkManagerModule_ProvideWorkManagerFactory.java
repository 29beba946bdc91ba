/*
 * Dagger factory that resolves its context provider on each get() and hands the context to
 * WorkManagerModule.provideWorkManager; it caches nothing. create only wraps the provider, and the
 * static method can be called without a factory.
 */
package com.pribelix.android.sdk.dagger;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Asks the module on every request; WorkManager itself hands back its process-wide instance.
 */
public final class WorkManagerModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final Provider<Context> applicationContextProvider;

  public WorkManagerModule_ProvideWorkManagerFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(applicationContextProvider.get());
  }

  public static WorkManagerModule_ProvideWorkManagerFactory create(
      Provider<Context> applicationContextProvider) {
    return new WorkManagerModule_ProvideWorkManagerFactory(applicationContextProvider);
  }

  public static WorkManager provideWorkManager(Context applicationContext) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null WorkManager.
    return Preconditions.checkNotNullFromProvides(WorkManagerModule.provideWorkManager(applicationContext));
  }
}
