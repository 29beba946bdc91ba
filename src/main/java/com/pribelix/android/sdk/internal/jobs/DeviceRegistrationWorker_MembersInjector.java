/*
 * Gives DeviceRegistrationWorker its RemoteNotificationService: injectMembers takes one instance
 * from the held provider and writes it into the worker's package-visible field, which startWork
 * then uses.
 */
package com.pribelix.android.sdk.internal.jobs;

import com.pribelix.android.sdk.internal.notification.RemoteNotificationService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class DeviceRegistrationWorker_MembersInjector implements MembersInjector<DeviceRegistrationWorker> {

    private final Provider<RemoteNotificationService> remoteNotificationServiceProvider;

    public DeviceRegistrationWorker_MembersInjector(Provider<RemoteNotificationService> remoteNotificationServiceProvider) {
        this.remoteNotificationServiceProvider = remoteNotificationServiceProvider;
    }

    /**
     * Same as the constructor; the parameter has a different name, but it still becomes
     * remoteNotificationServiceProvider.
     */
    public static MembersInjector<DeviceRegistrationWorker> create(Provider<RemoteNotificationService> notificationsServiceProvider) {
        return new DeviceRegistrationWorker_MembersInjector(notificationsServiceProvider);
    }

    @Override
    public void injectMembers(DeviceRegistrationWorker instance) {
        // The provider is called on each injection, so every worker instance gets whatever the
        // provider's binding returns.
        injectRemoteNotificationService(instance, remoteNotificationServiceProvider.get());
    }

    public static void injectRemoteNotificationService(DeviceRegistrationWorker instance, RemoteNotificationService remoteNotificationService) {
        instance.remoteNotificationService = remoteNotificationService;
    }
}
