/*
 * Dagger factory for MediatorEventHandler. Each get() asks all four providers in turn, for the
 * Context, the SharedPreferences, the AutoLoginPreferenceHelper and the BiometricStatusChecker. It
 * then hands them to the static provideMediatorEventHandler, which calls WebViewModule.INSTANCE
 * and rejects a null result. Nothing is kept between calls, so two get() calls give two handlers
 * unless the module returns a shared one.
 */
package com.welvator.androidbetfredcore.di.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvator.androidbetfredcore.tools.BiometricStatusChecker;
import com.welvator.androidbetfredcore.ui.webview.AutoLoginPreferenceHelper;
import com.welvator.androidbetfredcore.ui.webview.MediatorEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a MediatorEventHandler each time get() is called, from the four providers in constructor order.
 */
public final class WebViewModule_ProvideMediatorEventHandlerFactory implements Factory<MediatorEventHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<AutoLoginPreferenceHelper> helperProvider;

  private final Provider<BiometricStatusChecker> bioCheckerProvider;

  /**
   * The parameter order is the order in which the values reach the module method; the four types
   * differ, so a swap would not compile.
   */
  public WebViewModule_ProvideMediatorEventHandlerFactory(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<AutoLoginPreferenceHelper> helperProvider, Provider<BiometricStatusChecker> bioCheckerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.helperProvider = helperProvider;
    this.bioCheckerProvider = bioCheckerProvider;
  }

  @Override
  public MediatorEventHandler get() {
    // The providers are read left to right on every call; a provider that throws stops the build
    // before the module is called.
    return provideMediatorEventHandler(contextProvider.get(), sharedPrefsProvider.get(), helperProvider.get(), bioCheckerProvider.get());
  }

  public static WebViewModule_ProvideMediatorEventHandlerFactory create(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<AutoLoginPreferenceHelper> helperProvider, Provider<BiometricStatusChecker> bioCheckerProvider) {
    return new WebViewModule_ProvideMediatorEventHandlerFactory(contextProvider, sharedPrefsProvider, helperProvider, bioCheckerProvider);
  }

  public static MediatorEventHandler provideMediatorEventHandler(Context context, SharedPreferences sharedPrefs, AutoLoginPreferenceHelper helper, BiometricStatusChecker bioChecker) {
    return Preconditions.checkNotNullFromProvides(WebViewModule.INSTANCE.provideMediatorEventHandler(context, sharedPrefs, helper, bioChecker));
  }
}
