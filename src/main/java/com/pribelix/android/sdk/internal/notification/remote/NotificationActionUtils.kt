/*
 * Registers the event tied to a tapped notification action button. The "NOTIFICATION_ACTION" extra
 * names the button, which selects the "ol_event_" extra holding the event key. That key is then
 * sent to EventService with an empty second argument. An intent without extras is only logged.
 */
package com.pribelix.android.sdk.internal.notification.remote

import android.content.Context
import android.content.Intent
import com.pribelix.android.sdk.Options
import com.pribelix.android.sdk.internal.log.Logger
import com.pribelix.android.sdk.internal.tracking.event.EventService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationActionUtils @Inject constructor(
    private val context: Context,
    private val options: Options,
    private val eventService: EventService,
) {

    fun handleActionNotificationClick(intent: Intent) {
        when (val extras = intent.extras) {
            null -> Logger.d("trackNotificationOpen: No extras found on the intent. Ignoring this intent.")
            else -> {
                val actionButtonKey = extras.getString("NOTIFICATION_ACTION")
                // For action "2" the key read is "ol_event_2". A missing action is concatenated as
                // "null", giving "ol_event_null".
                val activateEventKey = "ol_event_" + actionButtonKey
                val eventKey = extras.getString(activateEventKey)
                // A null or blank event key registers nothing.
                if (!eventKey.isNullOrBlank()) {
                    eventService.registerEvent(eventKey, "")
                }
            }
        }
    }
}
