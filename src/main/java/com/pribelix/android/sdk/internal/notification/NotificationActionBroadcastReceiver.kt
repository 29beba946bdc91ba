/*
 * Handles a tap on a notification action button without opening the app. It first cancels the
 * notification whose id is in the intent extras. Then, only when a "p" payload string is present,
 * it reports the open and registers the event mapped to the tapped button.
 */
package com.pribelix.android.sdk.internal.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.pribelix.android.sdk.PribeLix
import com.pribelix.android.sdk.internal.log.Logger

internal class NotificationActionBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        Logger.d("This is a notification", "And I'm not opening the app")
        Logger.e("This is the notification ID: ${intent.extras?.getInt("notification_id")}")

        // Bundle.getInt returns 0 for a missing key, so an intent that has extras but no
        // "notification_id" still cancels notification id 0.
        val notificationId = intent.extras?.getInt("notification_id")
        if (notificationId != null && context != null) {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(notificationId)
        }

        val extras = intent.extras
        if (extras != null) {

            // Without a "p" string the receiver returns here, so neither the open nor any action
            // event is recorded; the cancel above has already happened.
            val bundlePayload = extras.getString("p") ?: return
            PribeLix.getInstance().trackNotificationOpen(intent)

            if (extras.containsKey("NOTIFICATION_ACTION")) {
                // Action "1", "2" or "3" selects the extra "ol_event_1", "ol_event_2" or
                // "ol_event_3". Any other value, or a missing event extra, registers nothing.
                when (intent.getStringExtra("NOTIFICATION_ACTION")) {
                    "1" -> intent.getStringExtra("ol_event_1")?.let {
                        PribeLix.getInstance().registerEvent(it, "", bundlePayload)
                    }
                    "2" -> intent.getStringExtra("ol_event_2")?.let {
                        PribeLix.getInstance().registerEvent(it, "", bundlePayload)
                    }
                    "3" -> intent.getStringExtra("ol_event_3")?.let {
                        PribeLix.getInstance().registerEvent(it, "", bundlePayload)
                    }
                }
            }
        }
    }
}
