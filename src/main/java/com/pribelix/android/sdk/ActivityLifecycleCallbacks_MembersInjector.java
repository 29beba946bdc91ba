/*
 * Sets the package-visible settings field of an ActivityLifecycleCallbacks. injectMembers asks the
 * Settings provider once per call, so whether instances share one Settings depends on how that
 * provider is scoped. The static injectSettings assigns a ready Settings directly, without a
 * provider.
 */
package com.pribelix.android.sdk;

import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for the activity lifecycle callbacks, filled from one provider.
 */
@SuppressWarnings("WeakerAccess")
public final class ActivityLifecycleCallbacks_MembersInjector implements MembersInjector<ActivityLifecycleCallbacks> {

    private final Provider<Settings> settingsProvider;

    public ActivityLifecycleCallbacks_MembersInjector(Provider<Settings> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<ActivityLifecycleCallbacks> create(Provider<Settings> settingsProvider) {
        return new ActivityLifecycleCallbacks_MembersInjector(settingsProvider);
    }

    @Override
    public void injectMembers(ActivityLifecycleCallbacks instance) {
        injectSettings(instance, settingsProvider.get());
    }

    public static void injectSettings(ActivityLifecycleCallbacks instance, Settings settings) {
        instance.settings = settings;
    }
}
