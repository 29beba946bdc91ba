/*
 * Declares a Parcelable callback that is told whether a notification action carrying a deep link
 * was accepted or rejected.
 */
package com.pribelix.android.sdk.internal.notification.remote

import android.content.Context
import android.os.Parcelable

interface NotificationActionCallback: Parcelable {

    fun onAccepted(context: Context, deepLink: String)

    fun onRejected(context: Context, deepLink: String)

}
