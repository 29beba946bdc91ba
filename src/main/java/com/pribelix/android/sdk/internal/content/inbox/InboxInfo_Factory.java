/*
 * Supplies InboxInfo objects to the dependency graph. On every call, get() asks each stored
 * provider for a Context and a Settings and hands them to newInstance, which runs the InboxInfo
 * constructor, so no instance is cached here.
 */
package com.pribelix.android.sdk.internal.content.inbox;

import android.content.Context;

import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxInfo_Factory implements Factory<InboxInfo> {
    private final Provider<Context> contextProvider;
    private final Provider<Settings> settingsProvider;

    public InboxInfo_Factory(Provider<Context> provider, Provider<Settings> provider2) {
        this.contextProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override
    public InboxInfo get() {
        return newInstance(this.contextProvider.get(), this.settingsProvider.get());
    }

    public static InboxInfo_Factory create(Provider<Context> provider, Provider<Settings> provider2) {
        return new InboxInfo_Factory(provider, provider2);
    }

    /**
     * Static, so code that already holds the two values can build an InboxInfo without any
     * providers.
     */
    public static InboxInfo newInstance(Context context, Settings settings) {
        return new InboxInfo(context, settings);
    }
}
