/*
 * Logs the "phash" extra of a dismissed notification. It acts only when the intent action equals
 * the package name directly followed by "NOTIFICATION_DELETE", for example
 * "com.exampleNOTIFICATION_DELETE".
 */
package com.pribelix.android.sdk.internal.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pribelix.android.sdk.internal.log.Logger

internal class NotificationDismissedBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action
        if (action != null) {
            if (action == "${context?.packageName}NOTIFICATION_DELETE") {
                val phash = intent.extras?.getString("phash")
                Logger.e("Notification Receiver", "Dismissed notification with phash: $phash!")
            }
        }
    }
}
