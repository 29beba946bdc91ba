/*
 * Dagger members injector for NotificationImportanceReceiver. It keeps one provider per injected
 * field. On injectMembers it pulls a RemoteNotificationService and a WorkManager and writes them
 * into the receiver's package-visible fields. The static inject methods assign an already built
 * instance directly, without going through the providers.
 */
package com.pribelix.android.sdk;

import androidx.work.WorkManager;

import com.pribelix.android.sdk.internal.notification.RemoteNotificationService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the receiver's notification service and WorkManager.
 */
@SuppressWarnings("WeakerAccess")
public final class NotificationImportanceReceiver_MembersInjector implements MembersInjector<NotificationImportanceReceiver> {

    private final Provider<RemoteNotificationService> remoteNotificationServiceProvider;
    private final Provider<WorkManager> workManagerProvider;

    /**
     * The providers are only stored, not called, so no dependency is created until injectMembers
     * runs.
     */
    public NotificationImportanceReceiver_MembersInjector(Provider<RemoteNotificationService> remoteNotificationServiceProvider, Provider<WorkManager> workManagerProvider) {
        this.remoteNotificationServiceProvider = remoteNotificationServiceProvider;
        this.workManagerProvider = workManagerProvider;
    }

    public static MembersInjector<NotificationImportanceReceiver> create(Provider<RemoteNotificationService> remoteNotificationServiceProvider, Provider<WorkManager> workManagerProvider) {
        return new NotificationImportanceReceiver_MembersInjector(remoteNotificationServiceProvider, workManagerProvider);
    }

    /**
     * Each call asks both providers again. Whether repeated broadcasts get the same service
     * objects therefore depends on how the providers are scoped.
     */
    @Override
    public void injectMembers(NotificationImportanceReceiver instance) {
        // The service is assigned before WorkManager. Neither assignment reads the other, so this
        // order does not change the result.
        injectRemoteNotificationService(instance, remoteNotificationServiceProvider.get());
        injectWorkManager(instance, workManagerProvider.get());
    }

    public static void injectRemoteNotificationService(NotificationImportanceReceiver instance, RemoteNotificationService remoteNotificationService) {
        instance.remoteNotificationService = remoteNotificationService;
    }

    /**
     * These writes use package-private field access, so this class has to stay in the receiver's
     * package.
     */
    public static void injectWorkManager(NotificationImportanceReceiver instance, WorkManager workManager) {
        instance.workManager = workManager;
    }
}
