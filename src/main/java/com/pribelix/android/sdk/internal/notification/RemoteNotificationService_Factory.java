/*
 * Builds RemoteNotificationService instances for Dagger from five providers, one per constructor
 * argument. get() asks every provider for a value on each call and passes the values to
 * newInstance, so each call yields a new service, while each dependency is shared or fresh
 * according to its own provider. create is a static shortcut for the constructor, and newInstance
 * builds the service directly from ready values without any provider.
 */
package com.pribelix.android.sdk.internal.notification;

import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteNotificationService_Factory implements Factory<RemoteNotificationService> {
  private final Provider<Settings> settingsProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<UrlBuilder> urlBuilderProvider;

  private final Provider<PayloadBuilder> payloadBuilderProvider;

  private final Provider<NotificationCentre> notificationCentreProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs, so creating the factory
   * does not create any of the service's dependencies.
   */
  public RemoteNotificationService_Factory(Provider<Settings> settingsProvider,
      Provider<HttpClient> httpClientProvider, Provider<UrlBuilder> urlBuilderProvider,
      Provider<PayloadBuilder> payloadBuilderProvider,
      Provider<NotificationCentre> notificationCentreProvider) {
    this.settingsProvider = settingsProvider;
    this.httpClientProvider = httpClientProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.payloadBuilderProvider = payloadBuilderProvider;
    this.notificationCentreProvider = notificationCentreProvider;
  }

  @Override
  public RemoteNotificationService get() {
    // The arguments follow the order of the RemoteNotificationService constructor's parameters,
    // which newInstance passes straight through.
    return newInstance(settingsProvider.get(), httpClientProvider.get(), urlBuilderProvider.get(), payloadBuilderProvider.get(), notificationCentreProvider.get());
  }

  public static RemoteNotificationService_Factory create(Provider<Settings> settingsProvider,
      Provider<HttpClient> httpClientProvider, Provider<UrlBuilder> urlBuilderProvider,
      Provider<PayloadBuilder> payloadBuilderProvider,
      Provider<NotificationCentre> notificationCentreProvider) {
    return new RemoteNotificationService_Factory(settingsProvider, httpClientProvider, urlBuilderProvider, payloadBuilderProvider, notificationCentreProvider);
  }

  public static RemoteNotificationService newInstance(Settings settings, HttpClient httpClient,
      UrlBuilder urlBuilder, PayloadBuilder payloadBuilder, NotificationCentre notificationCentre) {
    return new RemoteNotificationService(settings, httpClient, urlBuilder, payloadBuilder, notificationCentre);
  }
}
