/*
 * Reports live notification settings from NotificationManagerCompat's app-wide values and looks at
 * no channel. Status comes from areNotificationsEnabled, importance comes from the app-wide
 * importance, and the saved-settings methods are inherited unchanged.
 */
package com.pribelix.android.sdk.internal.notification;

import androidx.core.app.NotificationManagerCompat;

import com.pribelix.android.sdk.internal.settings.Settings;

import javax.inject.Inject;

public class NotificationCentre25AndBelow extends NotificationCentre {

    private NotificationManagerCompat notificationManagerCompat;

    @Inject
    public NotificationCentre25AndBelow(NotificationManagerCompat notificationManagerCompat,
                                        Settings settings) {
        super(settings);
        this.notificationManagerCompat = notificationManagerCompat;
    }

    @Override
    public NotificationSettings getNotificationSettings() {
        boolean isNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        // true maps to ENABLED and false to DISABLED, so this path never reports UNKNOWN for
        // status.
        NotificationSettings.NotificationSettingStatus notificationSetting = isNotificationsEnabled ?
                NotificationSettings.NotificationSettingStatus.ENABLED :
                NotificationSettings.NotificationSettingStatus.DISABLED;

        NotificationSettings.NotificationImportance importanceSetting =
                NotificationSettings.NotificationImportance.fromSystem(notificationManagerCompat.getImportance());

        // Sound is always UNKNOWN because nothing read here carries a sound value.
        NotificationSettings.NotificationSettingStatus soundSetting = NotificationSettings.NotificationSettingStatus.UNKNOWN;

        return new NotificationSettings.Builder()
                .notificationsStatus(notificationSetting)
                .importance(importanceSetting)
                .sound(soundSetting)
                .build();
    }
}
