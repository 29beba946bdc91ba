/*
 * Builds LocalNotificationService instances for Dagger from five providers, one per constructor
 * argument. get() asks every provider for a value on each call and passes the values to
 * newInstance, so each call yields a new service, while each dependency is shared or fresh
 * according to its own provider. create is a static shortcut for the constructor, and newInstance
 * builds the service directly from ready values without any provider.
 */
package com.pribelix.android.sdk.internal.notification.local;

import android.app.NotificationManager;

import androidx.work.WorkManager;

import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalNotificationService_Factory implements Factory<LocalNotificationService> {
  private final Provider<Settings> settingsProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<UrlBuilder> urlBuilderProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs, so creating the factory does
   * not create a WorkManager, NotificationManager or any other dependency.
   */
  public LocalNotificationService_Factory(Provider<Settings> settingsProvider,
      Provider<HttpClient> httpClientProvider, Provider<WorkManager> workManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<UrlBuilder> urlBuilderProvider) {
    this.settingsProvider = settingsProvider;
    this.httpClientProvider = httpClientProvider;
    this.workManagerProvider = workManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  @Override
  public LocalNotificationService get() {
    // The arguments follow the order of the LocalNotificationService constructor's parameters,
    // which newInstance passes straight through.
    return newInstance(settingsProvider.get(), httpClientProvider.get(), workManagerProvider.get(), notificationManagerProvider.get(), urlBuilderProvider.get());
  }

  public static LocalNotificationService_Factory create(Provider<Settings> settingsProvider,
      Provider<HttpClient> httpClientProvider, Provider<WorkManager> workManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<UrlBuilder> urlBuilderProvider) {
    return new LocalNotificationService_Factory(settingsProvider, httpClientProvider, workManagerProvider, notificationManagerProvider, urlBuilderProvider);
  }

  public static LocalNotificationService newInstance(Settings settings, HttpClient httpClient,
      WorkManager workManager, NotificationManager notificationManager, UrlBuilder urlBuilder) {
    return new LocalNotificationService(settings, httpClient, workManager, notificationManager, urlBuilder);
  }
}
