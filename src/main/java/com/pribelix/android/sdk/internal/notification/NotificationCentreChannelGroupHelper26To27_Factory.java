/*
 * Dagger factory for the dependency-free helper; the factory itself is shared through one lazily
 * created instance.
 */
package com.pribelix.android.sdk.internal.notification;

import dagger.internal.Factory;

public final class NotificationCentreChannelGroupHelper26To27_Factory implements Factory<NotificationCentreChannelGroupHelper26To27> {
  @Override
  public NotificationCentreChannelGroupHelper26To27 get() {
    return newInstance();
  }

  public static NotificationCentreChannelGroupHelper26To27_Factory create() {
    // The holder class is initialized on first access, so the single factory is created lazily,
    // and JVM class initialization makes that creation thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static NotificationCentreChannelGroupHelper26To27 newInstance() {
    return new NotificationCentreChannelGroupHelper26To27();
  }

  private static final class InstanceHolder {
    private static final NotificationCentreChannelGroupHelper26To27_Factory INSTANCE = new NotificationCentreChannelGroupHelper26To27_Factory();
  }
}
