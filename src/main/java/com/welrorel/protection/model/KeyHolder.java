/*
 * An immutable holder of one key string, set once at construction.
 */
package com.welrorel.protection.model;

public final class KeyHolder {
    public final String key;

    public KeyHolder(String key) {
        this.key = key;
    }
}
