/*
 * Adapts AppModule.provideNotificationCentreChannelGroupHelper to Dagger's Factory interface. It
 * turns the two helper providers into Lazy handles so the module can pick one by API level without
 * building the other.
 */
package com.pribelix.android.sdk.dagger;

import com.pribelix.android.sdk.internal.notification.NotificationCentreChannelGroupHelper;
import com.pribelix.android.sdk.internal.notification.NotificationCentreChannelGroupHelper26To27;
import com.pribelix.android.sdk.internal.notification.NotificationCentreChannelGroupHelper28AndAbove;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no instance itself; each get call runs the module's selection again, so any caching
 * depends on how the two helper providers are scoped.
 */
public final class AppModule_ProvideNotificationCentreChannelGroupHelperFactory implements Factory<NotificationCentreChannelGroupHelper> {
  private final Provider<NotificationCentreChannelGroupHelper26To27> notificationCentreChannelGroupHelper26To27LazyProvider;

  private final Provider<NotificationCentreChannelGroupHelper28AndAbove> notificationCentreChannelGroupHelper28AndAboveLazyProvider;

  public AppModule_ProvideNotificationCentreChannelGroupHelperFactory(
      Provider<NotificationCentreChannelGroupHelper26To27> notificationCentreChannelGroupHelper26To27LazyProvider,
      Provider<NotificationCentreChannelGroupHelper28AndAbove> notificationCentreChannelGroupHelper28AndAboveLazyProvider) {
    this.notificationCentreChannelGroupHelper26To27LazyProvider = notificationCentreChannelGroupHelper26To27LazyProvider;
    this.notificationCentreChannelGroupHelper28AndAboveLazyProvider = notificationCentreChannelGroupHelper28AndAboveLazyProvider;
  }

  @Override
  public NotificationCentreChannelGroupHelper get() {
    // Both providers are wrapped, but only the one matching SDK_INT is ever dereferenced: on API
    // 28 the 26To27 Lazy stays unused and its helper is never constructed.
    return provideNotificationCentreChannelGroupHelper(DoubleCheck.lazy(notificationCentreChannelGroupHelper26To27LazyProvider), DoubleCheck.lazy(notificationCentreChannelGroupHelper28AndAboveLazyProvider));
  }

  /**
   * Static creation used when wiring the graph; it only stores the providers and resolves nothing
   * until get.
   */
  public static AppModule_ProvideNotificationCentreChannelGroupHelperFactory create(
      Provider<NotificationCentreChannelGroupHelper26To27> notificationCentreChannelGroupHelper26To27LazyProvider,
      Provider<NotificationCentreChannelGroupHelper28AndAbove> notificationCentreChannelGroupHelper28AndAboveLazyProvider) {
    return new AppModule_ProvideNotificationCentreChannelGroupHelperFactory(notificationCentreChannelGroupHelper26To27LazyProvider, notificationCentreChannelGroupHelper28AndAboveLazyProvider);
  }

  public static NotificationCentreChannelGroupHelper provideNotificationCentreChannelGroupHelper(
      Lazy<NotificationCentreChannelGroupHelper26To27> notificationCentreChannelGroupHelper26To27, Lazy<NotificationCentreChannelGroupHelper28AndAbove> notificationCentreChannelGroupHelper28AndAbove) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // the selected helper must be non-null.
    return Preconditions.checkNotNullFromProvides(AppModule.provideNotificationCentreChannelGroupHelper(notificationCentreChannelGroupHelper26To27, notificationCentreChannelGroupHelper28AndAbove));
  }
}
