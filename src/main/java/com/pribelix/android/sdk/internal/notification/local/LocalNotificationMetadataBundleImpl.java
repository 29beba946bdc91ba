/*
 * Stores local notification metadata as string key/value pairs in one HashMap, with each interface
 * method mapping directly onto a single map operation.
 */
package com.pribelix.android.sdk.internal.notification.local;

import com.pribelix.android.sdk.LocalNotificationMetadataBundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map-backed store for the metadata attached to a local notification.
 */
public final class LocalNotificationMetadataBundleImpl implements LocalNotificationMetadataBundle {

    private final Map<String, String> internalBundle = new HashMap<>();

    /**
     * Returns the live map rather than a copy, so changes made through it show up in this bundle.
     */
    public Map<String, String> getInternalBundle() {
        return internalBundle;
    }

    @Override
    public void putString(String key, String value) {
        internalBundle.put(key, value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        // A missing key and a key mapped to null both fall through to defaultValue.
        String value = internalBundle.get(key);
        if (value != null) {
            return value;
        }

        return defaultValue;
    }

    @Override
    public Set<String> keys() {
        // The key set is a view of the map, so removing a key from it removes that entry.
        return internalBundle.keySet();
    }

    @Override
    public boolean containsKey(String key) {
        return internalBundle.containsKey(key);
    }

    @Override
    public void remove(String key) {
        internalBundle.remove(key);
    }

    @Override
    public void clearAll() {
        internalBundle.clear();
    }

    @Override
    public boolean isEmpty() {
        return internalBundle.isEmpty();
    }
}
