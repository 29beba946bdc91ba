/*
 * Supplies GeoMode2ServiceImpl objects to Dagger by taking one value from each of eight
 * javax.inject Providers and passing them to the service constructor in its parameter order. The
 * providers are only stored when the factory is built and are queried later, in get(). Whether
 * dependencies are shared between services depends on how each provider is scoped, not on this
 * class. Callers that already hold the dependencies can use newInstance and skip the providers.
 */
package com.pribelix.android.sdk.internal.location.geo;

import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.notification.NotificationSender;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoMode2ServiceImpl_Factory implements Factory<GeoMode2ServiceImpl> {
  /**
   * Each provider field is resolved only inside get(), never at construction, so building the
   * factory creates no dependency objects.
   */
  private final Provider<LocationSettings> locationSettingsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<LocationMonitor> locationMonitorProvider;

  private final Provider<GeofenceApi> geofenceApiProvider;

  private final Provider<NotificationSender> notificationSenderProvider;

  private final Provider<UrlBuilder> urlBuilderProvider;

  private final Provider<PayloadBuilder> payloadBuilderProvider;

  /**
   * Stores the providers without calling them, so unavailable or expensive dependencies are not
   * touched until a service is actually requested.
   */
  public GeoMode2ServiceImpl_Factory(
      Provider<LocationSettings> locationSettingsProvider,
      Provider<Settings> settingsProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<LocationMonitor> locationMonitorProvider,
      Provider<GeofenceApi> geofenceApiProvider,
      Provider<NotificationSender> notificationSenderProvider,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<PayloadBuilder> payloadBuilderProvider) {
    this.locationSettingsProvider = locationSettingsProvider;
    this.settingsProvider = settingsProvider;
    this.httpClientProvider = httpClientProvider;
    this.locationMonitorProvider = locationMonitorProvider;
    this.geofenceApiProvider = geofenceApiProvider;
    this.notificationSenderProvider = notificationSenderProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.payloadBuilderProvider = payloadBuilderProvider;
  }

  @Override
  public GeoMode2ServiceImpl get() {
    // Each call builds a new GeoMode2ServiceImpl and calls every provider once. The service
    // constructor reads the GeofenceTransitionState from the LocationSettings passed here and
    // keeps it, so each instance holds the state object returned at that moment.
    return new GeoMode2ServiceImpl(
        locationSettingsProvider.get(),
        settingsProvider.get(),
        httpClientProvider.get(),
        locationMonitorProvider.get(),
        geofenceApiProvider.get(),
        notificationSenderProvider.get(),
        urlBuilderProvider.get(),
        payloadBuilderProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same eight providers in the same
   * order.
   */
  public static GeoMode2ServiceImpl_Factory create(
      Provider<LocationSettings> locationSettingsProvider,
      Provider<Settings> settingsProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<LocationMonitor> locationMonitorProvider,
      Provider<GeofenceApi> geofenceApiProvider,
      Provider<NotificationSender> notificationSenderProvider,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<PayloadBuilder> payloadBuilderProvider) {
    return new GeoMode2ServiceImpl_Factory(
        locationSettingsProvider,
        settingsProvider,
        httpClientProvider,
        locationMonitorProvider,
        geofenceApiProvider,
        notificationSenderProvider,
        urlBuilderProvider,
        payloadBuilderProvider);
  }

  /**
   * Builds a service directly from ready dependencies, with no provider lookups, in the same
   * argument order as the GeoMode2ServiceImpl constructor.
   */
  public static GeoMode2ServiceImpl newInstance(
      LocationSettings locationSettings,
      Settings settings,
      HttpClient httpClient,
      LocationMonitor locationMonitor,
      GeofenceApi geofenceApi,
      NotificationSender notificationSender,
      UrlBuilder urlBuilder,
      PayloadBuilder payloadBuilder) {
    return new GeoMode2ServiceImpl(
        locationSettings,
        settings,
        httpClient,
        locationMonitor,
        geofenceApi,
        notificationSender,
        urlBuilder,
        payloadBuilder);
  }
}
