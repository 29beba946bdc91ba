/*
 * A string-to-string map contract for notification metadata, where reads take a default that the
 * caller supplies for missing keys.
 */
package com.pribelix.android.sdk;

import java.util.Set;

/**
 * String metadata attached to a scheduled local notification and handed to the notification when
 * it is shown.
 */
public interface LocalNotificationMetadataBundle {

    void putString(String key, String value);

    String getString(String key, String defaultValue);

    Set<String> keys();

    boolean containsKey(String key);

    void remove(String key);

    void clearAll();

    boolean isEmpty();
}
