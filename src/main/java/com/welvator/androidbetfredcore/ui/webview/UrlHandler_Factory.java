package com.welvator.androidbetfredcore.ui.webview;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds UrlHandler from the context and shared preferences providers; each get() builds a new
 * handler, so the single instance of the singleton scope comes from the component.
 */
public final class UrlHandler_Factory implements Factory<UrlHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UrlHandler_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UrlHandler get() {
    return newInstance(contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static UrlHandler_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UrlHandler_Factory(contextProvider, sharedPreferencesProvider);
  }

  public static UrlHandler newInstance(Context context, SharedPreferences sharedPreferences) {
    return new UrlHandler(context, sharedPreferences);
  }
}
