package com.welvator.androidbetfredcore.ui.activities.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the LocationViewModel key string.
 */
public final class LocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance, created lazily on first use by the holder class idiom.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from provide() fails here at once rather than putting null into the set.
    return Preconditions.checkNotNullFromProvides(LocationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
