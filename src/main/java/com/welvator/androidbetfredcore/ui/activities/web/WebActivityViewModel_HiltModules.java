/*
 * Registers WebActivityViewModel in two multibindings. BindsModule puts it into a string-keyed map
 * of ViewModel, and KeyModule adds the same key string to a set of strings.
 */
package com.welvator.androidbetfredcore.ui.activities.web;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebActivityViewModel_HiltModules {
  private WebActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule.provide() are identical; editing one without
     * the other makes the map and the set disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.welvator.androidbetfredcore.ui.activities.web.WebActivityViewModel")
    public abstract ViewModel binds(WebActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welvator.androidbetfredcore.ui.activities.web.WebActivityViewModel";
    }
  }
}
