/*
 * Dagger factory that builds NotificationCentre25AndBelow from two providers, one for the manager
 * and one for Settings.
 */
package com.pribelix.android.sdk.internal.notification;

import androidx.core.app.NotificationManagerCompat;

import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationCentre25AndBelow_Factory implements Factory<NotificationCentre25AndBelow> {
  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private final Provider<Settings> settingsProvider;

  public NotificationCentre25AndBelow_Factory(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<Settings> settingsProvider) {
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NotificationCentre25AndBelow get() {
    // Each get() reads both providers, the manager first, and constructs a new
    // NotificationCentre25AndBelow. Whether instances share dependencies depends on what the
    // providers return.
    return newInstance(notificationManagerCompatProvider.get(), settingsProvider.get());
  }

  /**
   * create only wraps the providers; nothing is resolved until get() is called.
   */
  public static NotificationCentre25AndBelow_Factory create(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<Settings> settingsProvider) {
    return new NotificationCentre25AndBelow_Factory(notificationManagerCompatProvider, settingsProvider);
  }

  /**
   * newInstance skips the providers and takes ready-made dependencies, so callers can build an
   * instance directly.
   */
  public static NotificationCentre25AndBelow newInstance(
      NotificationManagerCompat notificationManagerCompat, Settings settings) {
    return new NotificationCentre25AndBelow(notificationManagerCompat, settings);
  }
}
