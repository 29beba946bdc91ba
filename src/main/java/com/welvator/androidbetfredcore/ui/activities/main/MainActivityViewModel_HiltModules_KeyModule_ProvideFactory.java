package com.welvator.androidbetfredcore.ui.activities.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the MainActivityViewModel key string.
 */
public final class MainActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance, created lazily on first use by the holder class idiom.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from provide() fails here at once rather than putting null into the set.
    return Preconditions.checkNotNullFromProvides(MainActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MainActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
