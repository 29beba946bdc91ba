/*
 * Registers LocationViewModel for Hilt's view-model lookup: one module adds its class name to a
 * set of keys, and the other binds the view model into a ViewModel map under that same name.
 */
package com.welvator.androidbetfredcore.ui.activities.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * The Hilt generated modules for {@link LocationViewModel}
 */
public final class LocationViewModel_HiltModules {
  private LocationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welvator.androidbetfredcore.ui.activities.location.LocationViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key is the same string KeyModule adds to the set, which ties the set entry to this
     * binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.welvator.androidbetfredcore.ui.activities.location.LocationViewModel")
    public abstract ViewModel binds(LocationViewModel vm);
  }
}
