/*
 * Fills both @Inject fields of LocalNotificationWorker from two held providers. injectMembers sets
 * localNotificationService first, then notificationSender. Each is written through its own static
 * method, which assigns the worker's package-visible field.
 */
package com.pribelix.android.sdk.internal.jobs;

import com.pribelix.android.sdk.internal.notification.NotificationSender;
import com.pribelix.android.sdk.internal.notification.local.LocalNotificationService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class LocalNotificationWorker_MembersInjector implements MembersInjector<LocalNotificationWorker> {

    private final Provider<LocalNotificationService> localNotificationServiceProvider;
    private final Provider<NotificationSender> notificationSenderProvider;

    /**
     * Both providers are stored as given and are not checked for null here; a null provider only
     * fails later, in injectMembers.
     */
    public LocalNotificationWorker_MembersInjector(Provider<LocalNotificationService> localNotificationServiceProvider, Provider<NotificationSender> notificationSenderProvider) {
        this.localNotificationServiceProvider = localNotificationServiceProvider;
        this.notificationSenderProvider = notificationSenderProvider;
    }

    public static MembersInjector<LocalNotificationWorker> create(Provider<LocalNotificationService> localNotificationServiceProvider, Provider<NotificationSender> notificationSenderProvider) {
        return new LocalNotificationWorker_MembersInjector(localNotificationServiceProvider, notificationSenderProvider);
    }

    @Override
    public void injectMembers(LocalNotificationWorker instance) {
        // Each field gets its own provider call, and the two static setters can also be used one
        // at a time to set a single field.
        injectLocalNotificationService(instance, localNotificationServiceProvider.get());
        injectNotificationSender(instance, notificationSenderProvider.get());
    }

    public static void injectLocalNotificationService(LocalNotificationWorker instance, LocalNotificationService localNotificationService) {
        instance.localNotificationService = localNotificationService;
    }

    public static void injectNotificationSender(LocalNotificationWorker instance, NotificationSender notificationSender) {
        instance.notificationSender = notificationSender;
    }

}
