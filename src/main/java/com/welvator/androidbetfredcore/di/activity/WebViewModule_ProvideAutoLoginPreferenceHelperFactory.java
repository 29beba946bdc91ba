/*
 * Dagger factory that asks two SharedPreferences providers for their values on each get(). It
 * passes both, through the static method, to
 * WebViewModule.INSTANCE.provideAutoLoginPreferenceHelper. That method refuses a null result with
 * a NullPointerException.
 */
package com.welvator.androidbetfredcore.di.activity;

import android.content.SharedPreferences;

import com.welvator.androidbetfredcore.ui.webview.AutoLoginPreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an AutoLoginPreferenceHelper from the plain store and the encrypted one, in that order; swapping the providers would mix up the two files.
 */
public final class WebViewModule_ProvideAutoLoginPreferenceHelperFactory implements Factory<AutoLoginPreferenceHelper> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<SharedPreferences> encryptedPrefProvider;

  /**
   * Both parameters have the same type, so the compiler accepts them in either order; only their
   * position tells the plain store from the encrypted one.
   */
  public WebViewModule_ProvideAutoLoginPreferenceHelperFactory(Provider<SharedPreferences> sharedPrefsProvider, Provider<SharedPreferences> encryptedPrefProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.encryptedPrefProvider = encryptedPrefProvider;
  }

  @Override
  public AutoLoginPreferenceHelper get() {
    // sharedPrefsProvider.get() runs before encryptedPrefProvider.get(), as Java evaluates
    // arguments left to right.
    return provideAutoLoginPreferenceHelper(sharedPrefsProvider.get(), encryptedPrefProvider.get());
  }

  public static WebViewModule_ProvideAutoLoginPreferenceHelperFactory create(Provider<SharedPreferences> sharedPrefsProvider, Provider<SharedPreferences> encryptedPrefProvider) {
    return new WebViewModule_ProvideAutoLoginPreferenceHelperFactory(sharedPrefsProvider, encryptedPrefProvider);
  }

  public static AutoLoginPreferenceHelper provideAutoLoginPreferenceHelper(SharedPreferences sharedPrefs, SharedPreferences encryptedPref) {
    return Preconditions.checkNotNullFromProvides(WebViewModule.INSTANCE.provideAutoLoginPreferenceHelper(sharedPrefs, encryptedPref));
  }
}
