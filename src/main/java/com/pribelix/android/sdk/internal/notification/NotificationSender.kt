/*
 * Turns three kinds of incoming message into a posted Android notification: a local text with a
 * metadata map, a Firebase RemoteMessage, and a geo JSON object. Each public sendNotification
 * extracts its fields, converts the metadata to a Bundle through MetadataBundleMapper, and passes
 * everything to one private sendNotification that builds the NotificationCompat notification. That
 * builder reads one id from Settings and reuses it for the delete broadcast, the three action
 * PendingIntents, the content PendingIntent and NotificationManager.notify, so every part of one
 * notification stays tied to one id. Buttons come either from a fixed category table or from up to
 * three custom labels. Each button either opens an activity or fires
 * NotificationActionBroadcastReceiver.
 */
package com.pribelix.android.sdk.internal.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage
import com.pribelix.android.sdk.Options
import com.pribelix.android.sdk.internal.AppDetails
import com.pribelix.android.sdk.internal.Utils
import com.pribelix.android.sdk.internal.log.Logger
import com.pribelix.android.sdk.internal.network.HttpClient
import com.pribelix.android.sdk.internal.settings.Settings

import java.io.IOException

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

/**
 * Injected collaborators: Settings supplies the id, channel, icons and colour; HttpClient loads
 * the big picture; Options gives the default activity opened by a tap or an app-opening button;
 * AppDetails supplies the fallback title. A null NotificationManager still lets the notification
 * be built, but it is never posted.
 */
open class NotificationSender @Inject constructor(
    private val context: Context,
    private val settings: Settings,
    private val httpClient: HttpClient,
    private val notificationManager: NotificationManager?,
    private val utils: Utils,
    private val options: Options,
    private val appDetails: AppDetails
) {

    /**
     * Local entry point. It passes no title, category, events, links or custom labels, so the
     * private builder adds no action buttons and sets every openApp flag to true. When
     * notificationActivityClassName names a loadable class, that class replaces the default tap
     * target.
     */
    fun sendNotification(
        notificationText: String,
        metadata: Map<String, String>,
        phash: String?,
        notificationActivityClassName: String?
    ) {
        // The map becomes a Bundle first, so all three entry points give the private builder the
        // same metadata type.
        val metadataBundle = MetadataBundleMapper.getBundle(metadata)

        Logger.d("""
            Displaying local notification with text:
            $notificationText
            Metadata: $metadataBundle
            phash: $phash
            Notification Activity: $notificationActivityClassName
            """.trimIndent()
        )

        // This is a positional call into the private builder. The three trailing true values are
        // openApp, openApp2 and openApp3, and the final null is streamId.
        sendNotification(
            notificationText, null, metadataBundle, phash, notificationActivityClassName, null,
            null, null, null, null, null, null, null,
            null, null, null,
            null, null, true,
            true, true, null
        )
    }

    /**
     * Firebase entry point. Only the message's data map is read here.
     */
    fun sendNotification(remoteMessage: RemoteMessage) {
        Logger.e("Notification Receiver", "Received notification!")

        val messageData = remoteMessage.data
        // The phash under key "p" is the only required field. Without it, the payload is logged
        // and dropped, and no notification is shown.
        val phash = messageData["p"]

        if (phash == null) {
            Logger.e("""Received Firebase notification that does not have a phash (key "
                    p"). PribeLix does not recognise 
                    this payload, it will be ignored. Payload was:
    $messageData
    """.trimIndent()
            )
            return
        }

        Logger.d("Displaying Firebase RemoteMessage notification with data:\n$messageData")

        // Missing text becomes an empty string because the builder takes a non-null text. Every
        // other field stays null when absent and is skipped later.
        val text = messageData[REMOTE_PUSH_KEY_NOTIFICATION_TEXT] ?: ""
        val title = messageData[REMOTE_PUSH_KEY_NOTIFICATION_TITLE_TEXT]
        val event = messageData[REMOTE_PUSH_KEY_OL_EVENT]
        val event2 = messageData[REMOTE_PUSH_KEY_OL_EVENT_2]
        val event3 = messageData[REMOTE_PUSH_KEY_OL_EVENT_3]

        val deepLink = messageData[REMOTE_PUSH_KEY_OL_DEEP_LINK]
        val deepLink2 = messageData[REMOTE_PUSH_KEY_OL_DEEP_LINK_2]
        val deepLink3 = messageData[REMOTE_PUSH_KEY_OL_DEEP_LINK_3]

        val category = messageData[REMOTE_PUSH_KEY_NOTIFICATION_CATEGORY_TEXT]

        val appLink = messageData[REMOTE_PUSH_KEY_OL_APP_LINK]
        val appLink2 = messageData[REMOTE_PUSH_KEY_OL_APP_LINK_2]
        val appLink3 = messageData[REMOTE_PUSH_KEY_OL_APP_LINK_3]

        val buttonLabel = messageData[REMOTE_PUSH_KEY_OL_PUSH_LABEL]
        val buttonLabel2 = messageData[REMOTE_PUSH_KEY_OL_PUSH_LABEL_2]
        val buttonLabel3 = messageData[REMOTE_PUSH_KEY_OL_PUSH_LABEL_3]

        val openAppAction = messageData[REMOTE_PUSH_KEY_OL_OPEN_APP_ACTION]
        val openAppAction2 = messageData[REMOTE_PUSH_KEY_OL_OPEN_APP_ACTION_2]
        val openAppAction3 = messageData[REMOTE_PUSH_KEY_OL_OPEN_APP_ACTION_3]

        // This is equals with ignoreCase on a nullable String. Only a value equal to "false" in
        // any letter case turns a button into a broadcast; a missing key (null), "true" or "0" all
        // leave the flag true. For example, "FALSE" gives openApp false, so button 1 fires
        // NotificationActionBroadcastReceiver instead of opening an activity.
        val openApp = !openAppAction.equals("false", true)
        val openApp2 = !openAppAction2.equals("false", true)
        val openApp3 = !openAppAction3.equals("false", true)

        val streamId = messageData[REMOTE_PUSH_KEY_OL_STREAM_ID]

        // The full data map, reserved keys included, goes to MetadataBundleMapper. The resulting
        // Bundle later becomes extras on the tap intent and is the source of the sound and
        // big_picture values.
        val metadataBundle = MetadataBundleMapper.getBundle(messageData)

        // Arguments are positional. The null in fifth place is notificationActivityClassName, so
        // remote notifications always open options.notificationActivity when tapped.
        sendNotification(
            text, title, metadataBundle, phash,
            null, category, event, event2, event3,
            deepLink, deepLink2, deepLink3, appLink,
            appLink2, appLink3, buttonLabel,
            buttonLabel2, buttonLabel3,
            openApp, openApp2, openApp3, streamId
        )
    }

    /**
     * Geo entry point. optString returns an empty string for a missing key, so text and phash are
     * never null here. This differs from the Firebase path, where a missing phash stops delivery.
     * optString itself does not throw.
     */
    @Throws(JSONException::class)
    fun sendNotification(geoNotification: JSONObject) {
        Logger.d("Displaying geo notification JSON payload:\n$geoNotification")

        val text = geoNotification.optString(GEO_KEY_NOTIFICATION_TEXT)
        val phash = geoNotification.optString(GEO_KEY_PHASH)
        // The metadata field is percent-decoded with Uri.decode before it becomes a Bundle; for
        // example, "%7B%7D" becomes "{}".
        val metadataBundle = MetadataBundleMapper.getBundle(Uri.decode(geoNotification.optString(
            GEO_KEY_METADATA)))

        // Same positional layout as the local path: no title, category or custom labels, all three
        // openApp flags true, and no streamId.
        sendNotification(
            text, null, metadataBundle, phash, null, null,
            null, null, null,
            null, null, null, null,
            null, null, null,
            null, null, true,
            true, true, null
        )
    }

    /**
     * Builds and posts one notification from fields that are already parsed. The order is: take an
     * id, prepare three action intents and their PendingIntents, attach buttons, set title, style,
     * colour, large icon, sound and big picture, then set the tap intent and notify. Every caller
     * in this class passes the three openApp flags explicitly.
     */
    private fun sendNotification(
        notificationText: String,
        notificationTitleText: String?,
        metadata: Bundle,
        phash: String?,
        notificationActivityClassName: String?,
        category: String?,
        event: String?,
        event2: String?,
        event3: String?,
        deepLink: String?,
        deepLink2: String?,
        deepLink3: String?,
        appLink: String?,
        appLink2: String?,
        appLink3: String?,
        buttonLabel: String?,
        buttonLabel2: String?,
        buttonLabel3: String?,
        openApp: Boolean = true,
        openApp2: Boolean = true,
        openApp3: Boolean = true,
        streamId: String?
    ) {
        // The id is read once into a local, so the delete intent, all action request codes, the
        // content intent and notify all use the same value.
        val notificationId = settings.nextNotificationId

        // The delete intent is attached here, so dismissing the notification broadcasts its phash
        // even when no button or tap is used.
        val builder = NotificationCompat.Builder(context, settings.notificationChannelId)
            .setContentText(notificationText)
            .setSmallIcon(settings.appIcon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setDeleteIntent(createDeleteIntent(phash, notificationId))

        // 1st category button
        val notificationActivity =
            if (openApp) options.notificationActivity else NotificationActionBroadcastReceiver::class.java
        // 2nd category button
        val actionButton2 =
            if (openApp2) options.notificationActivity else NotificationActionBroadcastReceiver::class.java
        // 3rd category button
        val actionButton3 =
            if (openApp3) options.notificationActivity else NotificationActionBroadcastReceiver::class.java

        // Each Intent target must agree with the PendingIntent kind chosen below. An activity
        // class pairs with getActivity and the receiver class pairs with getBroadcast; both
        // choices are keyed on the same openApp flag.
        val action1Intent = Intent(context, notificationActivity)
        val action2Intent = Intent(context, actionButton2)
        val action3Intent = Intent(context, actionButton3)

        // Pass the events back with the action intents
        event?.let {
            // Each event, deep link and app link goes only to its own button's intent, under the
            // key for that position, so the receiving side can tell which button carried it.
            action1Intent.putExtra(REMOTE_PUSH_KEY_OL_EVENT, it)
        }
        event2?.let {
            action2Intent.putExtra(REMOTE_PUSH_KEY_OL_EVENT_2, it)
        }
        event3?.let {
            action3Intent.putExtra(REMOTE_PUSH_KEY_OL_EVENT_3, it)
        }

        // Deep links for each action
        if (deepLink != null && deepLink.isNotEmpty()) {
            action1Intent.putExtra(REMOTE_PUSH_KEY_OL_DEEP_LINK, deepLink)
        }
        if (deepLink2 != null && deepLink2.isNotEmpty()) {
            action2Intent.putExtra(REMOTE_PUSH_KEY_OL_DEEP_LINK_2, deepLink2)
        }
        if (deepLink3 != null && deepLink3.isNotEmpty()) {
            action3Intent.putExtra(REMOTE_PUSH_KEY_OL_DEEP_LINK_3, deepLink3)
        }

        // App links for each action
        if (appLink != null && appLink.isNotEmpty()) {
            action1Intent.putExtra(REMOTE_PUSH_KEY_OL_APP_LINK, appLink)
        }
        if (appLink2 != null && appLink2.isNotEmpty()) {
            action2Intent.putExtra(REMOTE_PUSH_KEY_OL_APP_LINK_2, appLink2)
        }
        if (appLink3 != null && appLink3.isNotEmpty()) {
            action3Intent.putExtra(REMOTE_PUSH_KEY_OL_APP_LINK_3, appLink3)
        }

        // A non-empty stream id is shared by all three buttons, unlike the per-button fields
        // above. An empty string is dropped the same way as null.
        streamId?.takeIf { it.isNotEmpty() }?.let {
            action1Intent.putExtra(REMOTE_PUSH_KEY_OL_STREAM_ID, it)
            action2Intent.putExtra(REMOTE_PUSH_KEY_OL_STREAM_ID, it)
            action3Intent.putExtra(REMOTE_PUSH_KEY_OL_STREAM_ID, it)
        }

        // Every action intent carries the notification id, its button number as a string, and the
        // phash. Whichever activity or receiver handles it can then tell which notification and
        // which button fired. A null phash is stored as a null extra.
        action1Intent.putExtra("notification_id", notificationId)
        action1Intent.putExtra("NOTIFICATION_ACTION", "1")
        action1Intent.putExtra("p", phash)

        action2Intent.putExtra("notification_id", notificationId)
        action2Intent.putExtra("NOTIFICATION_ACTION", "2")
        action2Intent.putExtra("p", phash)

        action3Intent.putExtra("notification_id", notificationId)
        action3Intent.putExtra("NOTIFICATION_ACTION", "3")
        action3Intent.putExtra("p", phash)

        // Request codes are notificationId * 3, then +1 and +2, so each notification owns three
        // consecutive codes: id 5 uses 15, 16 and 17, and id 6 uses 18, 19 and 20. Extras are not
        // part of PendingIntent matching, so shared codes would let FLAG_UPDATE_CURRENT overwrite
        // one button's extras with another's.
        val actionPendingIntent1: PendingIntent =
            if (openApp) {
                PendingIntent.getActivity(
                    context,
                    notificationId * 3,
                    action1Intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getBroadcast(
                    context,
                    notificationId * 3,
                    action1Intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        // Button 2 uses request code notificationId * 3 + 1 and the same activity-or-broadcast
        // choice, driven by openApp2.
        val actionPendingIntent2: PendingIntent =
            if (openApp2) {
                PendingIntent.getActivity(
                    context,
                    notificationId * 3 + 1,
                    action2Intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                PendingIntent.getBroadcast(
                    context,
                    notificationId * 3 + 1,
                    action2Intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        // Button 3 uses request code notificationId * 3 + 2. Only custom label 3 ever attaches it
        // to the notification.
        val actionPendingIntent3: PendingIntent = if (openApp3) {
            PendingIntent.getActivity(
                context,
                notificationId * 3 + 2,
                action3Intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getBroadcast(
                context,
                notificationId * 3 + 2,
                action3Intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        action1Intent.putExtra("NOTIFICATION_ACTION", "1")
        action2Intent.putExtra("NOTIFICATION_ACTION", "2")
        action3Intent.putExtra("NOTIFICATION_ACTION", "3")

        // Custom button labels are used when no known category was given
        category?.let {
            // A known category adds exactly two fixed buttons wired to actions 1 and 2; action 3
            // is not attached. addAction returns the non-null builder, so the run block below is
            // skipped. An unrecognised category reaches else -> null and falls through to the
            // custom labels, as a null category does.
            when (it) {
                // Every category branch uses the overlay icon for the first button and the
                // clear-all icon for the second.
                OPT_IN_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Opt-In",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Not Now",
                        actionPendingIntent2
                    )
                REMIND_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Remind Me",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Don’t Remind Me",
                        actionPendingIntent2
                    )
                YES_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Yes",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "No",
                        actionPendingIntent2
                    )
                TICKETS_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Tickets",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Remind Me Later",
                        actionPendingIntent2
                    )
                TAKE_ME_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Take Me There",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Not Now",
                        actionPendingIntent2
                    )
                REDEEM_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Redeem now",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Later",
                        actionPendingIntent2
                    )
                MY_BETS_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Bets",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Not Now",
                        actionPendingIntent2
                    )
                MY_WAGERS_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Wagers",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Not Now",
                        actionPendingIntent2
                    )
                PLAY_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Play Now",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Remind Me Later",
                        actionPendingIntent2
                    )
                ADD_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Add",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "No Thanks",
                        actionPendingIntent2
                    )
                MORE_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "More",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "No Thanks",
                        actionPendingIntent2
                    )
                SHOW_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Show Me",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Not Now",
                        actionPendingIntent2
                    )
                LIKE_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Like",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Dislike",
                        actionPendingIntent2
                    )
                ACCEPT_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Accept",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Decline",
                        actionPendingIntent2
                    )
                RACE_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Race",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Not Now",
                        actionPendingIntent2
                    )
                SPIN_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Spin Now",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Later",
                        actionPendingIntent2
                    )
                MATCH_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Match",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Not Now",
                        actionPendingIntent2
                    )
                ODDS_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Odds",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "No Thanks",
                        actionPendingIntent2
                    )
                LEARN_MORE_CATEGORY -> builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    "Learn More",
                    actionPendingIntent1
                )
                    .addAction(
                        android.R.drawable.ic_notification_clear_all,
                        "Not Now",
                        actionPendingIntent2
                    )
                else -> null
            }
        } ?: run {
            // Blank labels such as "" or "  " are skipped, and the remaining buttons keep their
            // own positions. For example, if only label 2 is set, the notification shows one
            // button wired to action 2.
            if (!buttonLabel.isNullOrBlank()) {
                builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    buttonLabel,
                    actionPendingIntent1
                )
            }
            if (!buttonLabel2.isNullOrBlank()) {
                builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    buttonLabel2,
                    actionPendingIntent2
                )
            }
            if (!buttonLabel3.isNullOrBlank()) {
                builder.addAction(
                    android.R.drawable.ic_notification_overlay,
                    buttonLabel3,
                    actionPendingIntent3
                )
            }
        }

        // If a notification title was not explicitly set, use the app name
        // as the notification title.
        val contentTitle = if (notificationTitleText.isNullOrEmpty())
            // A null or "" title gives appDetails.appName. A title of a single space is not empty,
            // so it is used as is.
            appDetails.appName else notificationTitleText
        builder.setContentTitle(contentTitle)

        //Allow multi-line text display
        builder.setStyle(
            NotificationCompat.BigTextStyle()
                .setBigContentTitle(contentTitle)
                .bigText(notificationText)
        )

        // -1 means no colour is configured and leaves the builder's colour unset. Any other int,
        // including 0, is applied.
        val iconBackgroundColor = settings.iconBackgroundColor
        if (iconBackgroundColor != -1) {
            builder.setColor(iconBackgroundColor)
        }

        // The same -1 sentinel applies to the large icon resource. decodeResource returns null
        // when the resource cannot be decoded, and then no large icon is set.
        if (settings.largeNotificationIcon != -1) {
            val largeIcon = BitmapFactory.decodeResource(context.resources, settings.largeNotificationIcon)
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon)
            }
        }

        // Set the default sound, vibrate and light notification options
        builder.setDefaults(
            if (!setCustomNotificationSound(builder, metadata)) {
                (Notification.DEFAULT_SOUND
                        or Notification.DEFAULT_VIBRATE
                        or Notification.DEFAULT_LIGHTS)
            } else {
                (Notification.DEFAULT_VIBRATE
                        or Notification.DEFAULT_LIGHTS)
            }
        )

        // When big_picture is present, its value is fetched as an image URL and replaces the
        // BigTextStyle set above. The notification text then moves to the summary line.
        val imageUrl = metadata.getString(METADATA_KEY_BIG_PICTURE)
        if (!imageUrl.isNullOrEmpty()) {
            try {
                // The image is fetched within this call, so posting the notification waits for it.
                // Only IOException is caught, and on that failure the BigTextStyle stays in place.
                val loadedBitMap = httpClient.loadBitMap(imageUrl)
                val bigPicStyle = NotificationCompat.BigPictureStyle()
                bigPicStyle.setBigContentTitle(contentTitle)
                bigPicStyle.bigPicture(loadedBitMap)
                bigPicStyle.setSummaryText(notificationText)
                builder.setStyle(bigPicStyle)
            } catch (e: IOException) {
                Logger.e("Failed to load image for BigPicture style notification", e)
            }
        }

        // options.notificationActivity must be non-null here; otherwise this line throws a
        // NullPointerException before anything is posted.
        var notificationIntentActivity: Class<*> = options.notificationActivity!!

        if (notificationActivityClassName != null) {
            try {
                // Class.forName needs a fully qualified name. If the class is not found, the
                // default activity is kept and the notification is still shown.
                notificationIntentActivity = Class.forName(notificationActivityClassName)
            } catch (e: ClassNotFoundException) {
                Logger.e("Could not find class $notificationActivityClassName that was provided as the notification activity. Using default class $notificationIntentActivity instead.", e)
            }
        }

        // Set the intent that will fire when the user taps the notification.
        val notificationIntent = Intent(context, notificationIntentActivity).apply {
            // putExtras runs after this line, so a metadata entry stored under "p" replaces this
            // phash. Every metadata key becomes an extra of the launched activity.
            putExtra("p", phash)
            putExtras(metadata)
            // With CLEAR_TOP, if the target activity is already in the task, the activities above
            // it are closed rather than a new copy being stacked on top.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // The tap intent uses notificationId as its request code. FLAG_ONE_SHOT lets the
        // PendingIntent be sent only once.
        builder.setContentIntent(
            utils.getPendingIntentActivity(
                context,
                notificationId,
                notificationIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
            )
        )

        // Without a NotificationManager, the built intents are never used and only an error is
        // logged.
        if (notificationManager != null) {
            val buildNotification = builder.build()
            // Assigning flags replaces whatever flags build() set, leaving only FLAG_AUTO_CANCEL,
            // in line with setAutoCancel(true) above.
            buildNotification.flags = Notification.FLAG_AUTO_CANCEL
            notificationManager.notify(notificationId, buildNotification)
        } else {
            Logger.e("Could not deliver notification because the NotificationManager was null!")
        }
    }

    /**
     * Set the notification sound to an Android app resource sound, if one
     * was specified in the notification payload. If the resource is not
     * found the method returns false, causing the default notification
     * sound to be used.
     *
     * Returns true if the sound was set or false if we fail to find
     * the resource and should use the default notification sound instead.
     */
    private fun setCustomNotificationSound(builder: NotificationCompat.Builder, metadata: Bundle): Boolean {
        // To set a custom notification sound on Android, add the sound file
        // to the `res/raw` directory of your application and pass the
        // resource name of the file (without extension) in the
        // notification payload using the key "sound".
        // e.g. push_sound.mp3 should have a resource name of push_sound

        val soundResourceName = metadata.getString(METADATA_KEY_SOUND)
        // An absent or empty sound value skips the lookup and returns false without logging.
        if (!soundResourceName.isNullOrEmpty()) {
            val resources = context.resources
            // getIdentifier searches this app's raw resources and returns 0 when no resource has
            // that name, hence the > 0 check below.
            val soundResource = resources.getIdentifier(soundResourceName, "raw", context.packageName)
            if (soundResource > 0) {
                val soundUri: Uri = Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(resources.getResourcePackageName(soundResource))
                    .appendPath(resources.getResourceTypeName(soundResource))
                    .appendPath(resources.getResourceEntryName(soundResource))
                    .build()

                Logger.d("Setting notification sound resource URI: $soundUri")

                builder.setSound(soundUri)
                // Returning true makes the caller leave DEFAULT_SOUND out of setDefaults, so the
                // system default does not override the sound set here.
                return true
            }

            Logger.e("Could not find notification sound resource with name: $soundResourceName")
        }

        // Also reached when a name was given but not found; that case logs an error first.
        return false
    }

    /**
     * Creates the broadcast fired when the notification is dismissed,
     * carrying the notification phash; the notification id as request code gives each
     * notification its own PendingIntent.
     */
    private fun createDeleteIntent(phash: String?, notificationId: Int): PendingIntent {
        // This uses the same request code as the content intent, but one is a broadcast and the
        // other an activity PendingIntent, so they are never matched as the same PendingIntent.
        return PendingIntent.getBroadcast(
            context,
            notificationId,
            Intent().apply {
                // The action is the package name followed directly by NOTIFICATION_DELETE with no
                // separator; for example, com.example.app gives
                // com.example.appNOTIFICATION_DELETE.
                action = context.packageName + NOTIFICATION_DELETE_ACTION
                // setPackage limits delivery to receivers inside this app.
                setPackage(context.packageName)
                // The phash goes under key "phash" here, while the action and tap intents use "p".
                // A receiver must read the key that matches the intent it handles.
                putExtra("phash", phash)
            },
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        /**
         * Keys read from the Firebase data map. The suffix-less key is button 1, and _2 and _3 are
         * buttons 2 and 3, for deep links, app links, events, labels and open-app flags alike. The
         * same keys name the extras on the action intents.
         */
        const val REMOTE_PUSH_KEY_NOTIFICATION_TEXT = "payload"
        const val REMOTE_PUSH_KEY_NOTIFICATION_TITLE_TEXT = "ol_push_title"
        const val REMOTE_PUSH_KEY_OL_DEEP_LINK = "ol_deeplink_url_1"
        const val REMOTE_PUSH_KEY_OL_DEEP_LINK_2 = "ol_deeplink_url_2"
        const val REMOTE_PUSH_KEY_OL_DEEP_LINK_3 = "ol_deeplink_url_3"
        const val REMOTE_PUSH_KEY_OL_APP_LINK = "ol_deeplink_app_1"
        const val REMOTE_PUSH_KEY_OL_APP_LINK_2 = "ol_deeplink_app_2"
        const val REMOTE_PUSH_KEY_OL_APP_LINK_3 = "ol_deeplink_app_3"
        const val REMOTE_PUSH_KEY_NOTIFICATION_CATEGORY_TEXT = "ol_push_action_category"
        const val REMOTE_PUSH_KEY_OL_EVENT = "ol_event_1"
        const val REMOTE_PUSH_KEY_OL_EVENT_2 = "ol_event_2"
        const val REMOTE_PUSH_KEY_OL_EVENT_3 = "ol_event_3"
        const val REMOTE_PUSH_KEY_OL_PUSH_LABEL = "ol_push_label_1"
        const val REMOTE_PUSH_KEY_OL_PUSH_LABEL_2 = "ol_push_label_2"
        const val REMOTE_PUSH_KEY_OL_PUSH_LABEL_3 = "ol_push_label_3"
        const val REMOTE_PUSH_KEY_OL_OPEN_APP_ACTION = "ol_open_app_action_1"
        const val REMOTE_PUSH_KEY_OL_OPEN_APP_ACTION_2 = "ol_open_app_action_2"
        const val REMOTE_PUSH_KEY_OL_OPEN_APP_ACTION_3 = "ol_open_app_action_3"
        /**
         * Keys read from the metadata Bundle: sound names a res/raw resource, and big_picture
         * holds an image URL.
         */
        const val METADATA_KEY_SOUND = "sound"
        const val METADATA_KEY_BIG_PICTURE = "big_picture"
        const val REMOTE_PUSH_KEY_OL_STREAM_ID = "ol_stream_id"

        /**
         * Appended to the package name to form the action of the broadcast
         * sent when a notification is dismissed.
         */
        const val NOTIFICATION_DELETE_ACTION = "NOTIFICATION_DELETE"

        /**
         * Field names read from the geo JSON object in sendNotification(JSONObject).
         */
        const val GEO_KEY_NOTIFICATION_TEXT = "pushtext"
        const val GEO_KEY_PHASH = "phash"
        const val GEO_KEY_METADATA = "messagecontent"

        /**
         * Category values are compared exactly and case-sensitively with ol_push_action_category,
         * so "opt_in" does not match OPT_IN and falls back to the custom labels. Each known value
         * selects a fixed two-button pair.
         */
        const val OPT_IN_CATEGORY = "OPT_IN"
        const val REMIND_CATEGORY = "REMIND"
        const val YES_CATEGORY = "YES"
        const val TICKETS_CATEGORY = "TICKETS"
        const val TAKE_ME_CATEGORY = "TAKE_ME"
        const val REDEEM_CATEGORY = "REDEEM"
        const val MY_BETS_CATEGORY = "MY_BETS"
        const val MY_WAGERS_CATEGORY = "MY_WAGERS"
        const val PLAY_CATEGORY = "PLAY"
        const val ADD_CATEGORY = "ADD"
        const val MORE_CATEGORY = "MORE"
        const val SHOW_CATEGORY = "SHOW"
        const val LIKE_CATEGORY = "LIKE"
        const val ACCEPT_CATEGORY = "ACCEPT"
        const val RACE_CATEGORY = "RACE"
        const val SPIN_CATEGORY = "SPIN"
        const val MATCH_CATEGORY = "MATCH"
        const val ODDS_CATEGORY = "ODDS"
        const val LEARN_MORE_CATEGORY = "LEARN_MORE"
    }
}
