/*
 * Reports live notification settings by combining the app-wide enabled flag with one notification
 * channel whose id comes from Settings. If that channel exists, its importance and sound are
 * reported, and status is ENABLED only when the app flag is on, the importance is not NONE and the
 * group helper does not report the group as blocked. If no such channel exists, status follows the
 * app flag alone.
 */
package com.pribelix.android.sdk.internal.notification;

import android.app.NotificationChannel;

import androidx.core.app.NotificationManagerCompat;

import com.pribelix.android.sdk.internal.settings.Settings;

import javax.inject.Inject;

public class NotificationCentre26AndAbove extends NotificationCentre {

    private NotificationManagerCompat notificationManagerCompat;
    /**
     * Kept here as well because the base class field is private; both fields point to the same
     * Settings.
     */
    private Settings settings;
    private NotificationCentreChannelGroupHelper channelGroupHelper;

    @Inject
    public NotificationCentre26AndAbove(NotificationManagerCompat notificationManagerCompat,
                                        Settings settings,
                                        NotificationCentreChannelGroupHelper channelGroupHelper) {
        super(settings);

        this.notificationManagerCompat = notificationManagerCompat;
        this.settings = settings;
        this.channelGroupHelper = channelGroupHelper;
    }

    @Override
    public NotificationSettings getNotificationSettings() {
        // Sound and importance stay UNKNOWN when no channel with the saved id exists.
        NotificationSettings.NotificationSettingStatus soundSetting = NotificationSettings.NotificationSettingStatus.UNKNOWN;
        NotificationSettings.NotificationImportance importanceSetting = NotificationSettings.NotificationImportance.UNKNOWN;
        NotificationSettings.NotificationSettingStatus notificationSetting;

        boolean isNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();

        NotificationChannel notificationChannel = notificationManagerCompat.getNotificationChannel(settings.getNotificationChannelId());

        if (notificationChannel != null) {
            importanceSetting = NotificationSettings.NotificationImportance.fromSystem(notificationChannel.getImportance());
            // When importance is NONE this becomes false, so the group check below is skipped by
            // short-circuit evaluation.
            isNotificationsEnabled = isNotificationsEnabled && importanceSetting != NotificationSettings.NotificationImportance.NONE;
            // A channel with any sound URI counts as ENABLED; a null sound counts as DISABLED.
            soundSetting = notificationChannel.getSound() != null ? NotificationSettings.NotificationSettingStatus.ENABLED : NotificationSettings.NotificationSettingStatus.DISABLED;

            // Notifications are also disabled when the channel's group is blocked
            if (isNotificationsEnabled && !channelGroupHelper.isChannelGroupBlocked(notificationChannel)) {
                isNotificationsEnabled = true;
            } else {
                // Example: app enabled, channel importance not NONE and group blocked gives
                // DISABLED status, but the channel's importance and sound are still reported.
                isNotificationsEnabled = false;
            }
        }

        notificationSetting = isNotificationsEnabled ?
                NotificationSettings.NotificationSettingStatus.ENABLED :
                NotificationSettings.NotificationSettingStatus.DISABLED;

        return new NotificationSettings.Builder()
                .notificationsStatus(notificationSetting)
                .importance(importanceSetting)
                .sound(soundSetting)
                .build();
    }
}
