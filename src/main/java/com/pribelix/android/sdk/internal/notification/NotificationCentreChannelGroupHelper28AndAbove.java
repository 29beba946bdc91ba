/*
 * Answers the blocked-group check by looking up the channel's group in NotificationManagerCompat.
 * A channel with no group, or with a group id the manager cannot find, counts as not blocked.
 */
package com.pribelix.android.sdk.internal.notification;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Inject;

public class NotificationCentreChannelGroupHelper28AndAbove implements NotificationCentreChannelGroupHelper {

    @Inject
    NotificationManagerCompat notificationManagerCompat;

    @Inject
    NotificationCentreChannelGroupHelper28AndAbove(final NotificationManagerCompat notificationManagerCompat) {
        this.notificationManagerCompat = notificationManagerCompat;
    }

    @Override
    public boolean isChannelGroupBlocked(NotificationChannel channel) {
        String channelGroupId = channel.getGroup();
        if (channelGroupId == null) {
            // channel is not part of a group
            return false;
        }

        NotificationChannelGroup group = notificationManagerCompat.getNotificationChannelGroup(channelGroupId);
        if (group == null) {
            // channel group was not found
            return false;
        }

        return group.isBlocked();
    }
}
