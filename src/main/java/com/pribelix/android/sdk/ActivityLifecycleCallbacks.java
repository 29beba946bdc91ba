/*
 * As Application.ActivityLifecycleCallbacks, it writes the resumed activity into the injected
 * Settings and clears it on pause, so other code can read the foreground activity from Settings.
 * InterstitialService reads that value to choose where to start its presenter. The settings field
 * is filled by field injection, which has to happen before the first resume, or the handler throws
 * NullPointerException.
 */
package com.pribelix.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribelix.android.sdk.internal.settings.Settings;

import javax.inject.Inject;

/**
 * Keeps Settings.currentActivity pointing at the activity in the foreground, or null when none is.
 */
public class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Inject Settings settings;

    /**
     * Each resume overwrites the previous value, so the newest one wins: A resumed and then B
     * resumed leaves B recorded.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        settings.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Only the activity that is recorded clears it, so a late pause of an older activity
        // does not drop the newer one.
        if (settings.getCurrentActivity() == activity) {
            settings.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
