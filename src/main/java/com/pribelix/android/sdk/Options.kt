package com.pribelix.android.sdk

import android.app.Activity
import android.content.Intent

import com.pribelix.android.sdk.internal.notification.remote.NotificationActionCallback

/**
 * Mutable holder read once by PribeLix.init; fields changed after init are not re-read by that
 * call.
 */
class Options {
    @JvmField
    var appKey: String? = null
    var trackingId: String? = null
    @JvmField
    var notificationActivity: Class<out Activity>? = null
    @JvmField
    var notificationLargeAppIcon = 0
    /**
     * The value -1 means unset, and init rejects it, so a real drawable resource id must be
     * assigned before init.
     */
    @JvmField
    var notificationSmallIcon = -1
    @JvmField
    var notificationSmallIconAPI19 = -1
    @JvmField
    var notificationColor = -1
    @JvmField
    var notificationChannelId: String? = null
    @JvmField
    var interstitialIntent: Intent? = null


    /**
     * This value is deprecated and no longer used. Will be removed in a future release of the SDK.
     */
    @Deprecated("This value is deprecated and no longer used. Will be removed in a future release of the SDK")
    @JvmField
    var notificationActionCallback: NotificationActionCallback? = null
}
