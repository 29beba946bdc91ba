/*
 * Supplies InboxUtility objects to the Dagger graph from six providers, one for each constructor
 * dependency. The constructor, or the static create method that only wraps it, stores the
 * providers once in final fields. Each get call asks every provider for its current value, in the
 * order of the InboxUtility constructor's parameters, and passes the values to newInstance.
 * newInstance calls that constructor directly, and get keeps no instance, so every call builds a
 * new InboxUtility.
 */
package com.pribelix.android.sdk.inbox;

import android.content.Context;

import com.pribelix.android.sdk.internal.config.ConfigService;
import com.pribelix.android.sdk.internal.content.inbox.InboxInfo;
import com.pribelix.android.sdk.internal.content.inbox.InboxService;
import com.pribelix.android.sdk.internal.settings.Settings;
import com.pribelix.android.sdk.internal.tracking.event.EventService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxUtility_Factory implements Factory<InboxUtility> {
  private final Provider<Context> contextProvider;

  private final Provider<InboxInfo> inboxInfoProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<InboxService> inboxServiceProvider;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<EventService> eventServiceProvider;

  public InboxUtility_Factory(
      Provider<Context> contextProvider,
      Provider<InboxInfo> inboxInfoProvider,
      Provider<Settings> settingsProvider,
      Provider<InboxService> inboxServiceProvider,
      Provider<ConfigService> configServiceProvider,
      Provider<EventService> eventServiceProvider) {
    this.contextProvider = contextProvider;
    this.inboxInfoProvider = inboxInfoProvider;
    this.settingsProvider = settingsProvider;
    this.inboxServiceProvider = inboxServiceProvider;
    this.configServiceProvider = configServiceProvider;
    this.eventServiceProvider = eventServiceProvider;
  }

  /**
   * The providers are queried in constructor parameter order, and a provider that throws stops
   * construction before any InboxUtility exists.
   */
  @Override
  public InboxUtility get() {
    return newInstance(
        contextProvider.get(),
        inboxInfoProvider.get(),
        settingsProvider.get(),
        inboxServiceProvider.get(),
        configServiceProvider.get(),
        eventServiceProvider.get());
  }

  public static InboxUtility_Factory create(
      Provider<Context> contextProvider,
      Provider<InboxInfo> inboxInfoProvider,
      Provider<Settings> settingsProvider,
      Provider<InboxService> inboxServiceProvider,
      Provider<ConfigService> configServiceProvider,
      Provider<EventService> eventServiceProvider) {
    return new InboxUtility_Factory(
        contextProvider,
        inboxInfoProvider,
        settingsProvider,
        inboxServiceProvider,
        configServiceProvider,
        eventServiceProvider);
  }

  /**
   * Takes ready dependencies instead of providers and is the only place in this factory that calls
   * the InboxUtility constructor.
   */
  public static InboxUtility newInstance(
      Context context,
      InboxInfo inboxInfo,
      Settings settings,
      InboxService inboxService,
      ConfigService configService,
      EventService eventService) {
    return new InboxUtility(context, inboxInfo, settings, inboxService, configService, eventService);
  }
}
