/*
 * Performs the field-injection step for the 28-and-above helper by writing its package-private
 * notificationManagerCompat field directly. The factory calls the static method after
 * construction.
 */
package com.pribelix.android.sdk.internal.notification;

import androidx.core.app.NotificationManagerCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationCentreChannelGroupHelper28AndAbove_MembersInjector implements MembersInjector<NotificationCentreChannelGroupHelper28AndAbove> {
  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  public NotificationCentreChannelGroupHelper28AndAbove_MembersInjector(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
  }

  public static MembersInjector<NotificationCentreChannelGroupHelper28AndAbove> create(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    return new NotificationCentreChannelGroupHelper28AndAbove_MembersInjector(notificationManagerCompatProvider);}

  @Override
  public void injectMembers(
      NotificationCentreChannelGroupHelper28AndAbove instance) {
    // injectMembers resolves the provider on every call, so each injection may receive a different
    // manager.
    injectNotificationManagerCompat(instance, notificationManagerCompatProvider.get());
  }

  public static void injectNotificationManagerCompat(
      NotificationCentreChannelGroupHelper28AndAbove instance,
      NotificationManagerCompat notificationManagerCompat) {
    // A direct field write is possible because this class is in the helper's package; whatever
    // value is passed, null included, replaces the current one.
    instance.notificationManagerCompat = notificationManagerCompat;
  }
}
