/*
 * Exposes the MessageInboxViewModel key string as a Factory<String>. get() and the static
 * provide() both call KeyModule.provide(), which is wrapped so that a null result throws.
 */
package com.welvator.androidbetfredcore.ui.fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageInboxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MessageInboxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MessageInboxViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on first use of create(), so one shared factory object is
   * built and reused.
   */
  private static final class InstanceHolder {
    private static final MessageInboxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageInboxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
