/*
 * Dagger factory that makes a new Settings from whatever Context its provider returns on each
 * get() call.
 */
package com.pribelix.android.sdk.internal.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Settings_Factory implements Factory<Settings> {
  private final Provider<Context> contextProvider;

  public Settings_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Settings get() {
    return newInstance(contextProvider.get());
  }

  // Stores the provider only, so the context is fetched lazily when get() runs.
  public static Settings_Factory create(Provider<Context> contextProvider) {
    return new Settings_Factory(contextProvider);
  }

  public static Settings newInstance(Context context) {
    return new Settings(context);
  }
}
