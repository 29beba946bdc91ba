/*
 * Supplies ConfigService to the Dagger graph from providers for its four dependencies. get asks
 * each provider once per call, in the order of the ConfigService constructor, and passes the
 * values to newInstance. The ConfigService constructor opens SharedPreferences and may load the
 * saved config, so each get repeats that work for the object it builds.
 */
package com.pribelix.android.sdk.internal.config;

import android.content.Context;

import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigService_Factory implements Factory<ConfigService> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<UrlBuilder> urlBuilderProvider;

  public ConfigService_Factory(
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<UrlBuilder> urlBuilderProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.httpClientProvider = httpClientProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  @Override
  public ConfigService get() {
    return newInstance(
        contextProvider.get(),
        settingsProvider.get(),
        httpClientProvider.get(),
        urlBuilderProvider.get());
  }

  public static ConfigService_Factory create(
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<UrlBuilder> urlBuilderProvider) {
    return new ConfigService_Factory(
        contextProvider, settingsProvider, httpClientProvider, urlBuilderProvider);
  }

  /**
   * Calls the constructor directly with ready values, so it can be used without providers.
   */
  public static ConfigService newInstance(
      Context context,
      Settings settings,
      HttpClient httpClient,
      UrlBuilder urlBuilder) {
    return new ConfigService(context, settings, httpClient, urlBuilder);
  }
}
