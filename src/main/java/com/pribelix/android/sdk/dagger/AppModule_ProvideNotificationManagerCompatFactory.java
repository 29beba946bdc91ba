/*
 * Adapts AppModule.provideNotificationManagerCompat to Dagger's Factory interface, reading the
 * application context anew on each get.
 */
package com.pribelix.android.sdk.dagger;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  private final Provider<Context> applicationContextProvider;

  public AppModule_ProvideNotificationManagerCompatFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // No caching happens here, so each request calls NotificationManagerCompat.from again through
    // the module.
    return provideNotificationManagerCompat(applicationContextProvider.get());
  }

  public static AppModule_ProvideNotificationManagerCompatFactory create(
      Provider<Context> applicationContextProvider) {
    return new AppModule_ProvideNotificationManagerCompatFactory(applicationContextProvider);
  }

  public static NotificationManagerCompat provideNotificationManagerCompat(
      Context applicationContext) {
    // The result passes through checkNotNullFromProvides, which throws NullPointerException if the
    // module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.provideNotificationManagerCompat(applicationContext));
  }
}
