/*
 * Base for reading notification settings: it stores status, sound and importance as strings in
 * Settings and rebuilds them from there, while subclasses report the live values from the system.
 */
package com.pribelix.android.sdk.internal.notification;

import com.pribelix.android.sdk.internal.settings.Settings;

public abstract class NotificationCentre {

    private Settings settings;

    public NotificationCentre(Settings settings) {
        this.settings = settings;
    }

    /**
     * The round trip works only if fromString accepts the toString output that
     * saveNotificationSettings writes.
     */
    public NotificationSettings getSavedNotificationSettings() {
        NotificationSettings.NotificationSettingStatus notificationSetting = NotificationSettings.NotificationSettingStatus.fromString(settings.getNotificationStatus());
        NotificationSettings.NotificationSettingStatus soundSetting = NotificationSettings.NotificationSettingStatus.fromString(settings.getNotificationSound());
        NotificationSettings.NotificationImportance importanceSetting = NotificationSettings.NotificationImportance.fromString(settings.getNotificationImportance());

        NotificationSettings notificationSettings = new NotificationSettings.Builder()
                .notificationsStatus(notificationSetting)
                .sound(soundSetting)
                .importance(importanceSetting)
                .build();

        return notificationSettings;
    }

    public void saveNotificationSettings(NotificationSettings notificationSettings) {
        // Each value is converted with toString, so a null status, sound or importance throws
        // NullPointerException after the earlier values have already been written.
        settings.setNotificationStatus(notificationSettings.getNotifications().toString());
        settings.setNotificationSound(notificationSettings.getSound().toString());
        settings.setNotificationImportance(notificationSettings.getImportance().toString());
    }

    public abstract NotificationSettings getNotificationSettings();
}
