/*
 * Turns PribeLix pushes into local notifications on one app channel. At startup,
 * setUpNotificationChannelForPribeLix creates that channel and deletes every other channel the app
 * has. sendPribeLixNotification builds the notification from the push data map, with a tap intent
 * to WebActivity and a custom heads-up view. It then picks the picture or the text style path.
 * Both paths end in sendNotification, which clears the app's notifications and posts under one
 * fixed ID, so each new push replaces what the app was showing.
 */
package com.welvator.androidbetfredcore.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity
import timber.log.Timber

fun setUpNotificationChannelForPribeLix(app: Application) {
    // Channels exist only from API 26, so on older devices this function does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        val notificationManager = app.getSystemService(NotificationManager::class.java)

        // IMPORTANCE_HIGH lets the channel show heads-up notifications; once a channel exists, a
        // later create call with the same ID leaves its importance as the user set it.
        val notificationChannel = NotificationChannel(CUSTOM_CHANNEL_ID, CUSTOM_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.enableVibration(true)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.GREEN
        notificationChannel.setShowBadge(true)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        notificationManager?.createNotificationChannel(notificationChannel)

        // Runs after creation so that the custom channel survives; each call removes any channel
        // whose ID differs from CUSTOM_CHANNEL_ID.
        notificationManager?.notificationChannels?.forEach {
            if (it.id != CUSTOM_CHANNEL_ID) {
                notificationManager.deleteNotificationChannel(it.id)
            }
        }
    }
}

/**
 * Builds one PribeLix notification from the data map; a "big_picture" key picks the image
 * style, otherwise the payload text is shown as big text.
 */
fun sendPribeLixNotification(context: Context, message: RemoteMessage) {
    Timber.d("----->>>>> sendPribeLixNotification(context: Context, message: RemoteMessage) called")
    val builder = NotificationCompat.Builder(context, CUSTOM_CHANNEL_ID).apply {
        setSmallIcon(R.mipmap.ic_stat_notification_icon)
        // A push without a "payload" key gives null content text here and in both styles.
        setContentText(message.data[PRIBELIX_KEY_PAYLOAD])
        priority = NotificationCompat.PRIORITY_HIGH
        setDefaults(NotificationCompat.DEFAULT_ALL)
        setContentIntent(createPendingIntentForPribeLixNotification(context, message))
        setAutoCancel(true)
        setCustomHeadsUpContentView(getRemoteViewLayout(context, message))
        color = ContextCompat.getColor(context, R.color.betfred_blue)
    }
    // From API 26 no content title is set; there the title comes only from the custom heads-up
    // layout.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        builder.setContentTitle(NOTIFICATION_TITLE)
    }
    // Only the presence of the key is checked; its value goes to Glide as the image to load.
    if (message.data[PRIBELIX_KEY_BIG_PICTURE] != null) {
        setUpBigPictureNotification(context, builder, message)
    } else {
        setUpBigTextNotification(context, builder, message)
    }
}

private fun setUpBigPictureNotification(context: Context, builder: NotificationCompat.Builder, message: RemoteMessage) {
    // The notification is posted later, from the Glide callback, with both caches off so each push
    // fetches its image again. Only onResourceReady posts, so if the image never loads, nothing is
    // shown.
    Glide.with(context)
            .asBitmap()
            .load(message.data[PRIBELIX_KEY_BIG_PICTURE])
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    builder.setStyle(NotificationCompat.BigPictureStyle()
                            .bigPicture(resource).setSummaryText(message.data[PRIBELIX_KEY_PAYLOAD])).setLargeIcon(resource)
                    sendNotification(context, builder)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
}

private fun setUpBigTextNotification(context: Context, builder: NotificationCompat.Builder, message: RemoteMessage) {
    builder.setStyle(NotificationCompat.BigTextStyle().bigText(message.data[PRIBELIX_KEY_PAYLOAD]))
    sendNotification(context, builder)
}

private fun sendNotification(context: Context, builder: NotificationCompat.Builder) {
    val notificationManager = NotificationManagerCompat.from(context)
    // cancelAll clears every notification this app has posted, not only PribeLix ones, before the
    // new one goes out under NOTIFICATION_ID.
    notificationManager.cancelAll()
    notificationManager.notify(NOTIFICATION_ID, builder.build())
}

private fun getRemoteViewLayout(context: Context, message: RemoteMessage): RemoteViews? {
    val remoteView = RemoteViews(
            context.packageName,
            R.layout.custom_heads_up_notification_layout
    )
    remoteView.setTextViewText(R.id.notificationTitle, NOTIFICATION_TITLE)
    remoteView.setTextViewText(R.id.notification_content, message.data[PRIBELIX_KEY_PAYLOAD])
    return remoteView
}

private fun createPendingIntentForPribeLixNotification(context: Context, message: RemoteMessage): PendingIntent {
    val intent = Intent(context, WebActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    // Every data entry becomes a string extra, so WebActivity receives the push keys as they are.
    for ((key, value) in message.data) {
        Timber.d("------>>>>>> key: $key  value: $value")
        intent.putExtra(key, value)
    }
    // Categories take part in intent matching, so pushes with different "p" values get separate
    // PendingIntents despite the shared request code.
    intent.addCategory(message.data["p"])
    // A fixed request code means intents that match by filter share one PendingIntent, and
    // FLAG_UPDATE_CURRENT makes later extras replace earlier ones.
    val diffCode = 1
    // Android 12 and later require either FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent.
    val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    return PendingIntent.getActivity(context, diffCode, intent, flag)
}

const val NOTIFICATION_TITLE = "Betfred"
/**
 * Shared with OptimovePushReceiver, and it must match the channel created above, since every other
 * channel is deleted.
 */
const val CUSTOM_CHANNEL_ID = "betfred-custom-channel-id"
private const val CUSTOM_CHANNEL_NAME = "Betfred"
private const val NOTIFICATION_ID = 1
const val PRIBELIX_KEY_BIG_PICTURE = "big_picture"
const val PRIBELIX_KEY_PAYLOAD = "payload"
