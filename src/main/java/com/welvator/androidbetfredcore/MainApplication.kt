/*
 * Runs the process start-up in a fixed order. The superclass call injects sharedPref, then the
 * static resource holder is filled, a log tree is planted, the PribeLix SDK is configured and its
 * channel set up, and Optimove is initialised before a preference flag is written. The companion
 * object keeps the SDK keys and two nullable holders that any code in the process can read.
 */
package com.welvator.androidbetfredcore

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.ContextCompat
import com.optimove.android.Optimove
import com.optimove.android.OptimoveConfig
import com.pribelix.android.sdk.Options
import com.pribelix.android.sdk.PribeLix
import com.welrorel.protection.android.Protection
import com.welvator.androidbetfredcore.enums.Preference
import com.welvator.androidbetfredcore.extensions.putBoolean
import com.welvator.androidbetfredcore.notifications.CUSTOM_CHANNEL_ID
import com.welvator.androidbetfredcore.notifications.setUpNotificationChannelForPribeLix
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

/**
 * The application: builds the Hilt graph (Hilt_MainApplication), then does the start-up the rest of
 * the app relies on: logging, the PribeLix SDK, the notification channel, and
 * Optimove (its pushes, in-app deep links and inbox, which the app turns on with OPTIMOVE_ENABLED).
 */
@HiltAndroidApp
open class MainApplication : Hilt_MainApplication() {

    /**
     * Filled during super.onCreate by Hilt_MainApplication.hiltInternalInject. As with any
     * lateinit, reading it before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sharedPref: SharedPreferences

    override fun onCreate() {
        // Must stay the first call, because it injects sharedPref, which the last step writes to.
        super.onCreate()
        // Assigned on every process start. Until then resource is null, so its readers must handle
        // null.
        resource = resources

        // A DebugTree is planted with no build-type check, so Timber output is logged in every
        // build.
        Timber.plant(Timber.DebugTree())

        PribeLix.init(this, Options().apply {
            appKey = PRIBELIX_APP_KEY
            notificationActivity = WebActivity::class.java
            notificationSmallIcon = R.mipmap.ic_stat_notification_icon
            notificationLargeAppIcon = R.mipmap.ic_launcher
            // ContextCompat resolves the colour resource to an ARGB int against this application's
            // theme.
            notificationColor = ContextCompat.getColor(this@MainApplication, R.color.betfred_blue)
            // The channel set up below is the only one kept, so the SDK posts on it too.
            notificationChannelId = CUSTOM_CHANNEL_ID
        })
        setUpNotificationChannelForPribeLix(this)

        Optimove.initialize(this, OptimoveConfig.Builder(OPTIMOVE_CREDENTIALS, OPTIMOBILE_CREDENTIALS)
            .enableInAppMessaging(OptimoveConfig.InAppConsentStrategy.AUTO_ENROLL)
            .build())
        // Written on every start, after Optimove.initialize has returned, so the stored flag is
        // true from the first launch on.
        sharedPref.putBoolean(Preference.OPTIMOVE_ENABLED, true)
    }

    companion object {
        /** The app's PribeLix key: 32 lower-case hex characters, as PribeLix.init requires. */
        private const val PRIBELIX_APP_KEY = "0123456789abcdef0123456789abcdef"

        /** The app's Optimove credentials (tenant and mobile configuration), as Optimove's settings give them. */
        private const val OPTIMOVE_CREDENTIALS = "optimove-credentials"
        /**
         * Passed to OptimoveConfig.Builder as the second argument, after OPTIMOVE_CREDENTIALS.
         */
        private const val OPTIMOBILE_CREDENTIALS = "optimobile-credentials"

        /** The application's resources, for code without a Context (the Preference defaults). */
        var resource: Resources? = null

        /** The device-token client; it is not created at start (see the device-token library). */
        var protection: Protection? = null
    }
}
