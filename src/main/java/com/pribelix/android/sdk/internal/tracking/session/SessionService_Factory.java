/*
 * Dagger factory that holds one provider for each of SessionService's seven constructor
 * dependencies. On get() it resolves all seven and passes them to newInstance in constructor
 * order. create() only wraps the providers, and newInstance can build a SessionService from ready
 * objects without any factory.
 */
package com.pribelix.android.sdk.internal.tracking.session;

import android.content.Context;

import com.pribelix.android.sdk.internal.content.interstitial.InterstitialService;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.notification.RemoteNotificationService;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SessionService; each get() creates a new SessionService, so the single
 * instance comes from the component's DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionService_Factory implements Factory<SessionService> {
  // There is one provider per constructor parameter of SessionService, in the same order as those
  // parameters.
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<InterstitialService> interstitialServiceProvider;

  private final Provider<PayloadBuilder> payloadBuilderProvider;

  private final Provider<RemoteNotificationService> remoteNotificationServiceProvider;

  private final Provider<UrlBuilder> urlBuilderProvider;

  // The providers are stored without being called, so no dependency is resolved until get().
  public SessionService_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<HttpClient> httpClientProvider,
      Provider<InterstitialService> interstitialServiceProvider,
      Provider<PayloadBuilder> payloadBuilderProvider,
      Provider<RemoteNotificationService> remoteNotificationServiceProvider,
      Provider<UrlBuilder> urlBuilderProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.httpClientProvider = httpClientProvider;
    this.interstitialServiceProvider = interstitialServiceProvider;
    this.payloadBuilderProvider = payloadBuilderProvider;
    this.remoteNotificationServiceProvider = remoteNotificationServiceProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  @Override
  public SessionService get() {
    // Each provider is asked once per call, in parameter order starting with context. A scoped
    // provider returns its shared object, and an unscoped one returns a new object every time.
    return newInstance(contextProvider.get(), settingsProvider.get(), httpClientProvider.get(), interstitialServiceProvider.get(), payloadBuilderProvider.get(), remoteNotificationServiceProvider.get(), urlBuilderProvider.get());
  }

  // A static entry point that returns a new factory on every call; it caches nothing.
  public static SessionService_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<HttpClient> httpClientProvider,
      Provider<InterstitialService> interstitialServiceProvider,
      Provider<PayloadBuilder> payloadBuilderProvider,
      Provider<RemoteNotificationService> remoteNotificationServiceProvider,
      Provider<UrlBuilder> urlBuilderProvider) {
    return new SessionService_Factory(contextProvider, settingsProvider, httpClientProvider, interstitialServiceProvider, payloadBuilderProvider, remoteNotificationServiceProvider, urlBuilderProvider);
  }

  // The argument order must match the SessionService constructor. All seven types differ, so a
  // swapped pair fails to compile instead of passing the wrong object.
  public static SessionService newInstance(Context context, Settings settings,
      HttpClient httpClient, InterstitialService interstitialService,
      PayloadBuilder payloadBuilder, RemoteNotificationService remoteNotificationService,
      UrlBuilder urlBuilder) {
    return new SessionService(context, settings, httpClient, interstitialService, payloadBuilder, remoteNotificationService, urlBuilder);
  }
}
