/*
 * Dagger factory that builds NotificationCentre26AndAbove from three providers: the notification
 * manager, Settings and the channel group helper. The helper is typed as the interface, so the
 * implementation supplied is chosen where the providers are bound.
 */
package com.pribelix.android.sdk.internal.notification;

import androidx.core.app.NotificationManagerCompat;

import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationCentre26AndAbove_Factory implements Factory<NotificationCentre26AndAbove> {
  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<NotificationCentreChannelGroupHelper> channelGroupHelperProvider;

  public NotificationCentre26AndAbove_Factory(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<Settings> settingsProvider,
      Provider<NotificationCentreChannelGroupHelper> channelGroupHelperProvider) {
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.settingsProvider = settingsProvider;
    this.channelGroupHelperProvider = channelGroupHelperProvider;
  }

  @Override
  public NotificationCentre26AndAbove get() {
    // Each get() reads all three providers in constructor order and builds a new
    // NotificationCentre26AndAbove.
    return newInstance(notificationManagerCompatProvider.get(), settingsProvider.get(), channelGroupHelperProvider.get());
  }

  public static NotificationCentre26AndAbove_Factory create(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<Settings> settingsProvider,
      Provider<NotificationCentreChannelGroupHelper> channelGroupHelperProvider) {
    // create only stores the providers; none is read until get() runs.
    return new NotificationCentre26AndAbove_Factory(notificationManagerCompatProvider, settingsProvider, channelGroupHelperProvider);
  }

  /**
   * newInstance takes resolved dependencies directly and bypasses the providers, for callers that
   * already hold them.
   */
  public static NotificationCentre26AndAbove newInstance(
      NotificationManagerCompat notificationManagerCompat, Settings settings,
      NotificationCentreChannelGroupHelper channelGroupHelper) {
    return new NotificationCentre26AndAbove(notificationManagerCompat, settings, channelGroupHelper);
  }
}
