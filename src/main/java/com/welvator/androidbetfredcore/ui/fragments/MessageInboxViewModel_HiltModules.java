/*
 * Registers MessageInboxViewModel twice. BindsModule maps its key string to the instance in a
 * ViewModel map, and KeyModule contributes that same string to a set of strings.
 */
package com.welvator.androidbetfredcore.ui.fragments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MessageInboxViewModel_HiltModules {
  private MessageInboxViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay identical to the string KeyModule.provide() returns; a mismatch leaves
     * the set naming a key the map lacks.
     */
    @Binds
    @IntoMap
    @StringKey("com.welvator.androidbetfredcore.ui.fragments.MessageInboxViewModel")
    public abstract ViewModel binds(MessageInboxViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welvator.androidbetfredcore.ui.fragments.MessageInboxViewModel";
    }
  }
}
