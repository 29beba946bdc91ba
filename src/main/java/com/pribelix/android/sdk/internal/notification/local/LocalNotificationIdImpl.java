/*
 * Immutable holder of the one UUID passed at construction and returned by getUuid. equals is not
 * overridden, so two instances with the same UUID are not equal.
 */
package com.pribelix.android.sdk.internal.notification.local;

import com.pribelix.android.sdk.LocalNotificationId;

import java.util.UUID;

/**
 * Wraps the id of the WorkManager request that shows the local notification.
 */
public class LocalNotificationIdImpl implements LocalNotificationId {

    private final UUID uuid;

    public LocalNotificationIdImpl(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }
}
