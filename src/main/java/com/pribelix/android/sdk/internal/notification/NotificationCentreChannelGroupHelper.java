/*
 * Lets NotificationCentre26AndAbove ask whether a channel's group is blocked without knowing which
 * implementation answers.
 */
package com.pribelix.android.sdk.internal.notification;

import android.app.NotificationChannel;

public interface NotificationCentreChannelGroupHelper {
    boolean isChannelGroupBlocked(NotificationChannel channel);
}
