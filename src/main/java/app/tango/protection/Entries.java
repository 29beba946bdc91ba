/*
 * of wraps a key and value in an AbstractMap.SimpleImmutableEntry; that entry's setValue throws
 * UnsupportedOperationException, and null values are accepted.
 */
package app.tango.protection;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Map entries in the order EntryBuilder adds them.
 */
final class Entries {
    private Entries() {
    }

    static Map.Entry<String, Object> of(String key, Object value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }
}
