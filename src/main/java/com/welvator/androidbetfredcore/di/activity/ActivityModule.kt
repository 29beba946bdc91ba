/*
 * Hilt module in each activity's component that builds tool objects from the activity context.
 * provideContext rebinds the @ActivityContext as plain Context, which the other providers here,
 * and those in other activity-level modules, take as their Context parameter. None of the
 * providers is scoped, so each injection gets a new instance.
 */
package com.welvator.androidbetfredcore.di.activity

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.ContextCompat

import com.welvator.androidbetfredcore.di.EncryptedPref
import com.welvator.androidbetfredcore.tools.BiometricStatusChecker
import com.welvator.androidbetfredcore.tools.NetworkClass
import com.welvator.androidbetfredcore.tools.PreferenceMigrator
import com.welvator.androidbetfredcore.tools.ShortcutBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext

import java.util.concurrent.Executor

@InstallIn(ActivityComponent::class)
@Module
object ActivityModule {

    @Provides
    fun provideNetworkClass(context: Context): NetworkClass {
        return NetworkClass(context)
    }

    @Provides
    fun provideExecutor(context: Context): Executor {
        // The returned executor runs tasks on the main thread, so callbacks posted to it may
        // update views.
        return ContextCompat.getMainExecutor(context)
    }

    @Provides
    fun provideShortcutBuilder(context: Context): ShortcutBuilder {
        return ShortcutBuilder(context)
    }

    @Provides
    fun providePreferenceMigrator(
        sharedPrefs: SharedPreferences,
        @EncryptedPref encryptedPref: SharedPreferences
    ): PreferenceMigrator {
        return PreferenceMigrator(sharedPrefs, encryptedPref)
    }

    @Provides
    fun providesBiometricStatusChecker(context: Context): BiometricStatusChecker =
        BiometricStatusChecker(context)

    @Provides
    fun provideContext(@ActivityContext context: Context): Context {
        return context
    }

}
