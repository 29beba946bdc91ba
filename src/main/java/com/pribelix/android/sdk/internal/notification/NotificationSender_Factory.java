/*
 * Dagger factory that creates NotificationSender from seven providers: Context, Settings,
 * HttpClient, NotificationManager, Utils, Options and AppDetails. The factory holds only the
 * providers, and each get() resolves all of them and passes them to a new NotificationSender.
 * create wraps the providers for the generated graph, and newInstance lets code supply objects it
 * has already resolved. Every step passes the seven values in the order of the NotificationSender
 * constructor parameters.
 */
package com.pribelix.android.sdk.internal.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.pribelix.android.sdk.Options;
import com.pribelix.android.sdk.internal.AppDetails;
import com.pribelix.android.sdk.internal.Utils;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSender_Factory implements Factory<NotificationSender> {
  /**
   * One provider per constructor parameter, each final and set once in the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<Options> optionsProvider;

  private final Provider<AppDetails> appDetailsProvider;

  public NotificationSender_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<HttpClient> httpClientProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<Utils> utilsProvider,
      Provider<Options> optionsProvider, Provider<AppDetails> appDetailsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.httpClientProvider = httpClientProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.utilsProvider = utilsProvider;
    this.optionsProvider = optionsProvider;
    this.appDetailsProvider = appDetailsProvider;
  }

  @Override
  public NotificationSender get() {
    // Providers are read left to right in parameter order, so any side effects of resolving them
    // happen in that order, and every call builds a fresh NotificationSender.
    return newInstance(contextProvider.get(), settingsProvider.get(), httpClientProvider.get(), notificationManagerProvider.get(), utilsProvider.get(), optionsProvider.get(), appDetailsProvider.get());
  }

  /**
   * Resolves nothing; the seven providers are kept until get() runs.
   */
  public static NotificationSender_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<HttpClient> httpClientProvider,
      Provider<NotificationManager> notificationManagerProvider, Provider<Utils> utilsProvider,
      Provider<Options> optionsProvider, Provider<AppDetails> appDetailsProvider) {
    return new NotificationSender_Factory(contextProvider, settingsProvider, httpClientProvider, notificationManagerProvider, utilsProvider, optionsProvider, appDetailsProvider);
  }

  /**
   * Bypasses the providers entirely and constructs NotificationSender from objects the caller
   * already holds.
   */
  public static NotificationSender newInstance(Context context, Settings settings,
      HttpClient httpClient, NotificationManager notificationManager, Utils utils, Options options,
      AppDetails appDetails) {
    return new NotificationSender(context, settings, httpClient, notificationManager, utils, options, appDetails);
  }
}
