/*
 * Builds a UrlHandler from a Context and a SharedPreferences taken from their providers and passes
 * them to WebViewModule.INSTANCE.provideUrlHandler. Each get() queries both providers and calls
 * the module method anew, while create and the constructor only store the providers.
 */
package com.welvator.androidbetfredcore.di.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvator.androidbetfredcore.ui.webview.UrlHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewModule_ProvideUrlHandlerFactory implements Factory<UrlHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  public WebViewModule_ProvideUrlHandlerFactory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public UrlHandler get() {
    return provideUrlHandler(contextProvider.get(), sharedPrefsProvider.get());
  }

  public static WebViewModule_ProvideUrlHandlerFactory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new WebViewModule_ProvideUrlHandlerFactory(contextProvider, sharedPrefsProvider);
  }

  public static UrlHandler provideUrlHandler(Context context, SharedPreferences sharedPrefs) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException instead of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(WebViewModule.INSTANCE.provideUrlHandler(context, sharedPrefs));
  }
}
