package com.pribelix.android.sdk;

/**
 * Handle returned when a local notification is scheduled; pass it back to cancel that notification.
 */
public interface LocalNotificationId {
}
