/*
 * Hands out the DeepLinkDataHolder from SingletonModule.INSTANCE.deepLinkDataHolder, which takes
 * no inputs. Because the factory holds no state, create returns one shared instance.
 */
package com.welvator.androidbetfredcore.di.singleton;

import com.welvator.androidbetfredcore.models.DeepLinkDataHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonModule_DeepLinkDataHolderFactory implements Factory<DeepLinkDataHolder> {
  @Override
  public DeepLinkDataHolder get() {
    return deepLinkDataHolder();
  }

  public static SingletonModule_DeepLinkDataHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeepLinkDataHolder deepLinkDataHolder() {
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.deepLinkDataHolder());
  }

  /**
   * The JVM initializes INSTANCE only when this class is first used, and class initialization is
   * thread-safe without locks.
   */
  private static final class InstanceHolder {
    private static final SingletonModule_DeepLinkDataHolderFactory INSTANCE = new SingletonModule_DeepLinkDataHolderFactory();
  }
}
