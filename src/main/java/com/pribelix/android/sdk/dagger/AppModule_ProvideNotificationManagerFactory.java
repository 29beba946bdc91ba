/*
 * Adapts AppModule.provideNotificationManager to Dagger's Factory interface, fetching the context
 * from its provider on every get.
 */
package com.pribelix.android.sdk.dagger;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Context> applicationContextProvider;

  public AppModule_ProvideNotificationManagerFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public NotificationManager get() {
    // Each call repeats the system service lookup; nothing is cached in this factory.
    return provideNotificationManager(applicationContextProvider.get());
  }

  public static AppModule_ProvideNotificationManagerFactory create(
      Provider<Context> applicationContextProvider) {
    return new AppModule_ProvideNotificationManagerFactory(applicationContextProvider);
  }

  public static NotificationManager provideNotificationManager(Context applicationContext) {
    // Unlike the compat factory, no null check is applied, so a null from getSystemService passes
    // straight to the caller.
    return AppModule.provideNotificationManager(applicationContext);
  }
}
