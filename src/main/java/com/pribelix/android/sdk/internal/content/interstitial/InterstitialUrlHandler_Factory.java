/*
 * Supplies InterstitialUrlHandler objects to the dependency graph. On every call, get() takes a
 * Settings and a PermissionService from the stored providers and passes them, Settings first, to
 * newInstance, which calls the handler's constructor.
 */
package com.pribelix.android.sdk.internal.content.interstitial;

import com.pribelix.android.sdk.internal.permission.PermissionService;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialUrlHandler_Factory implements Factory<InterstitialUrlHandler> {
    private final Provider<PermissionService> permissionServiceProvider;
    private final Provider<Settings> settingsProvider;

    /**
     * The Settings provider comes first here even though the PermissionService field is declared
     * first, and create keeps the same order.
     */
    public InterstitialUrlHandler_Factory(Provider<Settings> provider, Provider<PermissionService> provider2) {
        this.settingsProvider = provider;
        this.permissionServiceProvider = provider2;
    }

    @Override
    public InterstitialUrlHandler get() {
        return newInstance(this.settingsProvider.get(), this.permissionServiceProvider.get());
    }

    public static InterstitialUrlHandler_Factory create(Provider<Settings> provider, Provider<PermissionService> provider2) {
        return new InterstitialUrlHandler_Factory(provider, provider2);
    }

    public static InterstitialUrlHandler newInstance(Settings settings, PermissionService permissionService) {
        return new InterstitialUrlHandler(settings, permissionService);
    }
}
