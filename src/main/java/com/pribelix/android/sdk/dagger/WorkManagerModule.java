/*
 * Exposes the process-wide WorkManager instance, looked up from the application context, as an
 * injectable binding.
 */
package com.pribelix.android.sdk.dagger;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.Provides;

@dagger.Module
public abstract class WorkManagerModule {
    @Provides
    static WorkManager provideWorkManager(Context applicationContext) {
        return WorkManager.getInstance(applicationContext);
    }
}
