/*
 * Stand-in for com.optimove.android.optimobile.PushBroadcastReceiver (Optimove SDK, not served here).
 * As in the SDK: a received push (ACTION_PUSH_RECEIVED, the PushMessage under EXTRAS_KEY_PUSH_DATA) is
 * shown with getNotificationBuilder, whose tap comes back as ACTION_PUSH_OPENED and starts
 * getPushOpenActivityIntent. Subclasses override those two.
 */
package com.optimove.android.optimobile;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class PushBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_RECEIVED = "com.optimove.push.RECEIVED";
    public static final String ACTION_PUSH_OPENED = "com.optimove.push.OPENED";
    public static final String EXTRAS_KEY_PUSH_DATA = "com.optimove.push.message";
    static final String DEFAULT_CHANNEL_ID = "general";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessage pushMessage = intent.getParcelableExtra(EXTRAS_KEY_PUSH_DATA);
        if (pushMessage == null) {
            return;
        }
        if (ACTION_PUSH_RECEIVED.equals(intent.getAction())) {
            Notification.Builder builder = getNotificationBuilder(context, pushMessage);
            if (builder == null) {
                return;
            }
            Intent openIntent = new Intent(ACTION_PUSH_OPENED)
                    .setPackage(context.getPackageName())
                    .putExtra(EXTRAS_KEY_PUSH_DATA, pushMessage);
            builder.setContentIntent(PendingIntent.getBroadcast(context, pushMessage.getId(), openIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify("optimobile", pushMessage.getId(), builder.build());
        } else if (ACTION_PUSH_OPENED.equals(intent.getAction())) {
            Intent launch = getPushOpenActivityIntent(context, pushMessage);
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }

    protected Intent getPushOpenActivityIntent(Context context, PushMessage pushMessage) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.putExtra(EXTRAS_KEY_PUSH_DATA, pushMessage);
        }
        return launch;
    }

    protected Notification.Builder getNotificationBuilder(Context context, PushMessage pushMessage) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, DEFAULT_CHANNEL_ID)
                : new Notification.Builder(context);
        return builder
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(pushMessage.getTitle())
                .setContentText(pushMessage.getMessage())
                .setAutoCancel(true);
    }
}
