/*
 * Hilt activity-level module that wires the web view helpers from the activity Context and the two
 * SharedPreferences stores. Dependencies form a chain: AutoLoginPreferenceHelper and
 * BiometricStatusChecker feed MediatorEventHandler, which in turn feeds MediatorInterface, and
 * Hilt builds them in that order. Every provider is unscoped, so each request builds a fresh
 * object, including a new handler under each MediatorInterface.
 */
package com.welvator.androidbetfredcore.di.activity

import android.content.Context
import android.content.SharedPreferences

import com.welvator.androidbetfredcore.di.EncryptedPref
import com.welvator.androidbetfredcore.tools.BiometricStatusChecker
import com.welvator.androidbetfredcore.ui.webview.AutoLoginPreferenceHelper
import com.welvator.androidbetfredcore.ui.webview.MediatorEventHandler
import com.welvator.androidbetfredcore.ui.webview.MediatorInterface
import com.welvator.androidbetfredcore.ui.webview.UrlHandler

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@InstallIn(ActivityComponent::class)
@Module
object WebViewModule {

    @Provides
    fun provideUrlHandler(context: Context, sharedPrefs: SharedPreferences): UrlHandler {
        return UrlHandler(context, sharedPrefs)
    }

    @Provides
    fun provideMediatorEventHandler(
        context: Context,
        sharedPrefs: SharedPreferences,
        helper: AutoLoginPreferenceHelper,
        bioChecker: BiometricStatusChecker
    ): MediatorEventHandler {
        return MediatorEventHandler(
            context,
            sharedPrefs,
            helper,
            bioChecker
        )
    }

    @Provides
    fun provideMediatorInterface(
        context: Context,
        sharedPref: SharedPreferences,
        mediatorEventHandler: MediatorEventHandler
    ): MediatorInterface {
        return MediatorInterface(context, sharedPref, mediatorEventHandler)
    }

    /**
     * Without the qualifier, the second parameter would bind to the default preferences as well,
     * not the encrypted file.
     */
    @Provides
    fun provideAutoLoginPreferenceHelper(
        sharedPrefs: SharedPreferences,
        @EncryptedPref encryptedPref: SharedPreferences
    ): AutoLoginPreferenceHelper {
        return AutoLoginPreferenceHelper(sharedPrefs, encryptedPref)
    }

}
