/*
 * Supplies a MediatorInterface by reading a Context, a SharedPreferences and a
 * MediatorEventHandler from their providers and passing them to
 * WebViewModule.INSTANCE.provideMediatorInterface. The instance get() and the static
 * provideMediatorInterface share that path, so a caller already holding the three objects can skip
 * the providers. Nothing is cached here, and every get() asks each provider again and runs the
 * module method again.
 */
package com.welvator.androidbetfredcore.di.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvator.androidbetfredcore.ui.webview.MediatorEventHandler;
import com.welvator.androidbetfredcore.ui.webview.MediatorInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewModule_ProvideMediatorInterfaceFactory implements Factory<MediatorInterface> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<MediatorEventHandler> mediatorEventHandlerProvider;

  public WebViewModule_ProvideMediatorInterfaceFactory(Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<MediatorEventHandler> mediatorEventHandlerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.mediatorEventHandlerProvider = mediatorEventHandlerProvider;
  }

  @Override
  public MediatorInterface get() {
    // Java evaluates arguments left to right, so the providers are queried in the order context,
    // preferences, handler before the module method runs.
    return provideMediatorInterface(contextProvider.get(), sharedPrefProvider.get(), mediatorEventHandlerProvider.get());
  }

  public static WebViewModule_ProvideMediatorInterfaceFactory create(
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPrefProvider,
      Provider<MediatorEventHandler> mediatorEventHandlerProvider) {
    return new WebViewModule_ProvideMediatorInterfaceFactory(contextProvider, sharedPrefProvider, mediatorEventHandlerProvider);
  }

  public static MediatorInterface provideMediatorInterface(Context context,
      SharedPreferences sharedPref, MediatorEventHandler mediatorEventHandler) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // null never reaches the caller.
    return Preconditions.checkNotNullFromProvides(WebViewModule.INSTANCE.provideMediatorInterface(context, sharedPref, mediatorEventHandler));
  }
}
