/*
 * Supplies the group check as a constant, so the status from NotificationCentre26AndAbove then
 * depends only on the app-wide flag and the channel's importance.
 */
package com.pribelix.android.sdk.internal.notification;

import android.app.NotificationChannel;

import javax.inject.Inject;

// Never reports a channel group as blocked
public class NotificationCentreChannelGroupHelper26To27 implements NotificationCentreChannelGroupHelper {

    @Inject
    public NotificationCentreChannelGroupHelper26To27() {

    }

    @Override
    public boolean isChannelGroupBlocked(NotificationChannel channel) {
        return false;
    }
}
