/*
 * Dagger factory for EventService. Each get() asks the settings, HTTP client, payload-builder and
 * URL-builder providers for a value, in that order, and passes them to the EventService
 * constructor. Every call therefore yields a new EventService wired to whatever those providers
 * return.
 */
package com.pribelix.android.sdk.internal.tracking.event;

import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventService_Factory implements Factory<EventService> {
  private final Provider<Settings> settingsProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<PayloadBuilder> payloadBuilderProvider;

  private final Provider<UrlBuilder> urlBuilderProvider;

  // Keeps the four providers without calling them, so no dependency is resolved until get() runs.
  public EventService_Factory(Provider<Settings> settingsProvider,
      Provider<HttpClient> httpClientProvider, Provider<PayloadBuilder> payloadBuilderProvider,
      Provider<UrlBuilder> urlBuilderProvider) {
    this.settingsProvider = settingsProvider;
    this.httpClientProvider = httpClientProvider;
    this.payloadBuilderProvider = payloadBuilderProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  @Override
  public EventService get() {
    return newInstance(settingsProvider.get(), httpClientProvider.get(), payloadBuilderProvider.get(), urlBuilderProvider.get());
  }

  // Static entry point for building the factory, equivalent to calling the constructor.
  public static EventService_Factory create(Provider<Settings> settingsProvider,
      Provider<HttpClient> httpClientProvider, Provider<PayloadBuilder> payloadBuilderProvider,
      Provider<UrlBuilder> urlBuilderProvider) {
    return new EventService_Factory(settingsProvider, httpClientProvider, payloadBuilderProvider, urlBuilderProvider);
  }

  // Lets callers that already hold all four dependencies construct an EventService directly,
  // bypassing the providers.
  public static EventService newInstance(Settings settings, HttpClient httpClient,
      PayloadBuilder payloadBuilder, UrlBuilder urlBuilder) {
    return new EventService(settings, httpClient, payloadBuilder, urlBuilder);
  }
}
