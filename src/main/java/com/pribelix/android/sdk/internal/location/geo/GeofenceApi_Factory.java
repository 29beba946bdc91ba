/*
 * Supplies GeofenceApi objects to Dagger from six javax.inject Providers, one per constructor
 * parameter. Nothing is resolved until get() is called, and each call asks every provider again.
 * newInstance offers the same construction from ready values.
 */
package com.pribelix.android.sdk.internal.location.geo;

import com.pribelix.android.sdk.internal.config.ConfigService;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeofenceApi_Factory implements Factory<GeofenceApi> {
  /**
   * The providers are kept unresolved, so the settings, HTTP client, location and config
   * dependencies are built only when get() runs.
   */
  private final Provider<Settings> settingsProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<LocationSettings> locationSettingsProvider;

  private final Provider<LocationMonitor> locationMonitorProvider;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<UrlBuilder> urlBuilderProvider;

  public GeofenceApi_Factory(
      Provider<Settings> settingsProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<LocationSettings> locationSettingsProvider,
      Provider<LocationMonitor> locationMonitorProvider,
      Provider<ConfigService> configServiceProvider,
      Provider<UrlBuilder> urlBuilderProvider) {
    this.settingsProvider = settingsProvider;
    this.httpClientProvider = httpClientProvider;
    this.locationSettingsProvider = locationSettingsProvider;
    this.locationMonitorProvider = locationMonitorProvider;
    this.configServiceProvider = configServiceProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  @Override
  public GeofenceApi get() {
    // A new GeofenceApi is created on every call, and the GeofenceApi constructor only stores its
    // arguments. Any sharing of the underlying objects comes from the providers' own scoping.
    return new GeofenceApi(
        settingsProvider.get(),
        httpClientProvider.get(),
        locationSettingsProvider.get(),
        locationMonitorProvider.get(),
        configServiceProvider.get(),
        urlBuilderProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the providers in the same order.
   */
  public static GeofenceApi_Factory create(
      Provider<Settings> settingsProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<LocationSettings> locationSettingsProvider,
      Provider<LocationMonitor> locationMonitorProvider,
      Provider<ConfigService> configServiceProvider,
      Provider<UrlBuilder> urlBuilderProvider) {
    return new GeofenceApi_Factory(
        settingsProvider,
        httpClientProvider,
        locationSettingsProvider,
        locationMonitorProvider,
        configServiceProvider,
        urlBuilderProvider);
  }

  /**
   * Creates a GeofenceApi directly from existing dependencies, bypassing the providers.
   */
  public static GeofenceApi newInstance(
      Settings settings,
      HttpClient httpClient,
      LocationSettings locationSettings,
      LocationMonitor locationMonitor,
      ConfigService configService,
      UrlBuilder urlBuilder) {
    return new GeofenceApi(
        settings, httpClient, locationSettings, locationMonitor, configService, urlBuilder);
  }
}
