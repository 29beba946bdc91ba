/*
 * Supplies AppExecutors from SingletonModule.INSTANCE.executors, and with no providers to hold,
 * every create call returns the same factory from InstanceHolder.
 */
package com.welvator.androidbetfredcore.di.singleton;

import com.welvator.androidbetfredcore.tools.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonModule_ExecutorsFactory implements Factory<AppExecutors> {
  @Override
  public AppExecutors get() {
    return executors();
  }

  public static SingletonModule_ExecutorsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppExecutors executors() {
    // Throws a NullPointerException if executors returns null.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.executors());
  }

  private static final class InstanceHolder {
    private static final SingletonModule_ExecutorsFactory INSTANCE = new SingletonModule_ExecutorsFactory();
  }
}
