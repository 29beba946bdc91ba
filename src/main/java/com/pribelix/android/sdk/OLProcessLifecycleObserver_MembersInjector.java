/*
 * Dagger members injector for OLProcessLifecycleObserver. It holds a SessionService provider and a
 * RemoteNotificationService provider. On injectMembers it asks each provider once and writes the
 * results into the observer's package-visible fields. The static inject methods assign an already
 * built service directly.
 */
package com.pribelix.android.sdk;

import com.pribelix.android.sdk.internal.notification.RemoteNotificationService;
import com.pribelix.android.sdk.internal.tracking.session.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the observer's two services, one provider each.
 */
@SuppressWarnings("WeakerAccess")
public final class OLProcessLifecycleObserver_MembersInjector implements MembersInjector<OLProcessLifecycleObserver> {

    private final Provider<SessionService> sessionServiceProvider;
    private final Provider<RemoteNotificationService> remoteNotificationServiceProvider;

    /**
     * This only stores the providers; nothing is resolved until injectMembers is called.
     */
    public OLProcessLifecycleObserver_MembersInjector(Provider<SessionService> sessionServiceProvider, Provider<RemoteNotificationService> remoteNotificationServiceProvider) {
        this.sessionServiceProvider = sessionServiceProvider;
        this.remoteNotificationServiceProvider = remoteNotificationServiceProvider;
    }

    public static MembersInjector<OLProcessLifecycleObserver> create(Provider<SessionService> sessionServiceProvider, Provider<RemoteNotificationService> remoteNotificationServiceProvider) {
        return new OLProcessLifecycleObserver_MembersInjector(sessionServiceProvider, remoteNotificationServiceProvider);
    }

    /**
     * Each call asks both providers again. Whether several injected observers share services
     * depends on how the providers are scoped.
     */
    @Override
    public void injectMembers(OLProcessLifecycleObserver instance) {
        injectSessionService(instance, sessionServiceProvider.get());
        injectRemoteNotificationService(instance, remoteNotificationServiceProvider.get());
    }

    /**
     * These writes use package-private field access, so this class must stay in the observer's
     * package.
     */
    public static void injectSessionService(OLProcessLifecycleObserver instance, SessionService sessionService) {
        instance.sessionService = sessionService;
    }

    public static void injectRemoteNotificationService(OLProcessLifecycleObserver instance, RemoteNotificationService remoteNotificationService) {
        instance.remoteNotificationService = remoteNotificationService;
    }
}
