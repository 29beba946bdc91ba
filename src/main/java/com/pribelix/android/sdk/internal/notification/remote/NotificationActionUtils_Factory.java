/*
 * Dagger factory that builds a NotificationActionUtils from three providers. It asks each provider
 * for a value on every get() call and passes the values straight to the constructor.
 */
package com.pribelix.android.sdk.internal.notification.remote;

import android.content.Context;

import com.pribelix.android.sdk.Options;
import com.pribelix.android.sdk.internal.tracking.event.EventService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationActionUtils_Factory implements Factory<NotificationActionUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<Options> optionsProvider;

  private final Provider<EventService> eventServiceProvider;

  public NotificationActionUtils_Factory(Provider<Context> contextProvider,
      Provider<Options> optionsProvider, Provider<EventService> eventServiceProvider) {
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
    this.eventServiceProvider = eventServiceProvider;
  }

  // Pulls the context, options and event service in that order, because Java evaluates arguments
  // left to right, then hands them to newInstance. Nothing is cached here, so each call returns a
  // new object.
  @Override
  public NotificationActionUtils get() {
    return newInstance(contextProvider.get(), optionsProvider.get(), eventServiceProvider.get());
  }

  public static NotificationActionUtils_Factory create(Provider<Context> contextProvider,
      Provider<Options> optionsProvider, Provider<EventService> eventServiceProvider) {
    return new NotificationActionUtils_Factory(contextProvider, optionsProvider, eventServiceProvider);
  }

  // Static path for callers that already hold the three dependencies and want to skip the
  // providers.
  public static NotificationActionUtils newInstance(Context context, Options options,
      EventService eventService) {
    return new NotificationActionUtils(context, options, eventService);
  }
}
