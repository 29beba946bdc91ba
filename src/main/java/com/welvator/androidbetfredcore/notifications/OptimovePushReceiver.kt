/*
 * Routes Optimove pushes into the app. A tap opens WebActivity with the whole PushMessage as an
 * extra. Each notification is moved onto the custom channel, which is the only one
 * setUpNotificationChannelForPribeLix keeps.
 */
package com.welvator.androidbetfredcore.notifications

import android.app.Notification
import android.content.Context
import android.content.Intent
import com.optimove.android.optimobile.PushBroadcastReceiver
import com.optimove.android.optimobile.PushMessage
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity

class OptimovePushReceiver : PushBroadcastReceiver() {

    override fun getPushOpenActivityIntent(context: Context?, pushMessage: PushMessage?): Intent? {
        val dumpActivity = Intent(context, WebActivity::class.java)

        // SINGLE_TOP reuses a WebActivity already on top instead of stacking another.
        dumpActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        dumpActivity.putExtra("com.optimove.push.message", pushMessage)
        return dumpActivity
    }

    override fun getNotificationBuilder(context: Context?, pushMessage: PushMessage): Notification.Builder? {
        // If the base receiver returns no builder, null is returned and every customisation is
        // skipped.
        val builder = super.getNotificationBuilder(context, pushMessage)?.setChannelId(CUSTOM_CHANNEL_ID)
                ?.setSmallIcon(R.mipmap.ic_stat_notification_icon)
                ?.setVisibility(Notification.VISIBILITY_PUBLIC)

        builder?.setContentTitle(pushMessage.title)

        return builder
    }
}
