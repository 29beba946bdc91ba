/*
 * Fills the two @Inject fields of OLFirebaseMessagingService after the object exists, because the
 * service is created by Android rather than by Dagger. injectMembers pulls one value from each
 * provider and hands it to the static setter for that field, which writes the package-visible
 * field directly. The static setters also let a component set a single field without building this
 * injector.
 */
package com.pribelix.android.sdk.internal.notification.remote;

import com.pribelix.android.sdk.internal.notification.NotificationSender;
import com.pribelix.android.sdk.internal.notification.RemoteNotificationService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OLFirebaseMessagingService_MembersInjector implements MembersInjector<OLFirebaseMessagingService> {
  private final Provider<RemoteNotificationService> remoteNotificationServiceProvider;

  private final Provider<NotificationSender> notificationSenderProvider;

  public OLFirebaseMessagingService_MembersInjector(
      Provider<RemoteNotificationService> remoteNotificationServiceProvider,
      Provider<NotificationSender> notificationSenderProvider) {
    this.remoteNotificationServiceProvider = remoteNotificationServiceProvider;
    this.notificationSenderProvider = notificationSenderProvider;
  }

  public static MembersInjector<OLFirebaseMessagingService> create(
      Provider<RemoteNotificationService> remoteNotificationServiceProvider,
      Provider<NotificationSender> notificationSenderProvider) {
    return new OLFirebaseMessagingService_MembersInjector(remoteNotificationServiceProvider, notificationSenderProvider);
  }

  // Sets the notification service before the sender. If the first provider throws, the second
  // field is never set and stays null.
  @Override
  public void injectMembers(OLFirebaseMessagingService instance) {
    injectRemoteNotificationService(instance, remoteNotificationServiceProvider.get());
    injectNotificationSender(instance, notificationSenderProvider.get());
  }

  // Writes the field without a null check, so a null argument simply clears it.
  public static void injectRemoteNotificationService(OLFirebaseMessagingService instance,
      RemoteNotificationService remoteNotificationService) {
    instance.remoteNotificationService = remoteNotificationService;
  }

  public static void injectNotificationSender(OLFirebaseMessagingService instance,
      NotificationSender notificationSender) {
    instance.notificationSender = notificationSender;
  }
}
