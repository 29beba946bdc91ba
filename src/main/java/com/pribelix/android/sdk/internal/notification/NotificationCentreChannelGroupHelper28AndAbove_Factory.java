/*
 * Dagger factory that builds the 28-and-above helper in two steps: constructor injection, then
 * field injection through the members injector. It therefore holds two providers of the same type,
 * one for each step.
 */
package com.pribelix.android.sdk.internal.notification;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationCentreChannelGroupHelper28AndAbove_Factory implements Factory<NotificationCentreChannelGroupHelper28AndAbove> {
  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  /**
   * Supplies the value written into the field after construction.
   */
  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider2;

  public NotificationCentreChannelGroupHelper28AndAbove_Factory(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider2) {
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.notificationManagerCompatProvider2 = notificationManagerCompatProvider2;
  }

  @Override
  public NotificationCentreChannelGroupHelper28AndAbove get() {
    NotificationCentreChannelGroupHelper28AndAbove instance = newInstance(notificationManagerCompatProvider.get());
    // Runs after construction and replaces the field the constructor set. If both providers return
    // the same manager nothing changes; otherwise isChannelGroupBlocked uses the second provider's
    // manager.
    NotificationCentreChannelGroupHelper28AndAbove_MembersInjector.injectNotificationManagerCompat(instance, notificationManagerCompatProvider2.get());
    return instance;
  }

  public static NotificationCentreChannelGroupHelper28AndAbove_Factory create(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider2) {
    return new NotificationCentreChannelGroupHelper28AndAbove_Factory(notificationManagerCompatProvider, notificationManagerCompatProvider2);
  }

  /**
   * newInstance performs only constructor injection, so callers that use it directly skip the
   * field step.
   */
  public static NotificationCentreChannelGroupHelper28AndAbove newInstance(
      NotificationManagerCompat notificationManagerCompat) {
    return new NotificationCentreChannelGroupHelper28AndAbove(notificationManagerCompat);
  }
}
