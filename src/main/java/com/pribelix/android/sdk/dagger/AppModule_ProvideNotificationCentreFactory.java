/*
 * Adapts AppModule.provideNotificationCentre to Dagger's Factory interface, passing the two
 * API-level implementations as Lazy handles so that each get builds only the one the device needs.
 */
package com.pribelix.android.sdk.dagger;

import com.pribelix.android.sdk.internal.notification.NotificationCentre;
import com.pribelix.android.sdk.internal.notification.NotificationCentre25AndBelow;
import com.pribelix.android.sdk.internal.notification.NotificationCentre26AndAbove;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationCentreFactory implements Factory<NotificationCentre> {
  private final Provider<NotificationCentre25AndBelow> notificationCentre25AndBelowProvider;

  private final Provider<NotificationCentre26AndAbove> notificationCentre26AndAboveProvider;

  public AppModule_ProvideNotificationCentreFactory(
      Provider<NotificationCentre25AndBelow> notificationCentre25AndBelowProvider,
      Provider<NotificationCentre26AndAbove> notificationCentre26AndAboveProvider) {
    this.notificationCentre25AndBelowProvider = notificationCentre25AndBelowProvider;
    this.notificationCentre26AndAboveProvider = notificationCentre26AndAboveProvider;
  }

  @Override
  public NotificationCentre get() {
    // Fresh Lazy wrappers per call mean selection runs on every request; on API 25 only the
    // 25AndBelow provider is asked for an instance, on 26 only the 26AndAbove one.
    return provideNotificationCentre(DoubleCheck.lazy(notificationCentre25AndBelowProvider), DoubleCheck.lazy(notificationCentre26AndAboveProvider));
  }

  /**
   * Stores both providers without resolving them, so constructing the factory creates no
   * notification centre.
   */
  public static AppModule_ProvideNotificationCentreFactory create(
      Provider<NotificationCentre25AndBelow> notificationCentre25AndBelowProvider,
      Provider<NotificationCentre26AndAbove> notificationCentre26AndAboveProvider) {
    return new AppModule_ProvideNotificationCentreFactory(notificationCentre25AndBelowProvider, notificationCentre26AndAboveProvider);
  }

  public static NotificationCentre provideNotificationCentre(
      Lazy<NotificationCentre25AndBelow> notificationCentre25AndBelowProvider, Lazy<NotificationCentre26AndAbove> notificationCentre26AndAboveProvider) {
    // A null from the module method is turned into a NullPointerException here, so a
    // NotificationCentre request never yields null.
    return Preconditions.checkNotNullFromProvides(AppModule.provideNotificationCentre(notificationCentre25AndBelowProvider, notificationCentre26AndAboveProvider));
  }
}
