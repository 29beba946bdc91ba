/*
 * Gathers Strings, Numbers and whole entry sets in one LinkedHashMap; build converts them with
 * Receiver.toObject into a new Receiver. Building again gives a new Receiver from the current map.
 */
package app.tango.protection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one Receiver, key by key.
 */
public final class RecordBuilder {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private RecordBuilder() {
    }

    public static RecordBuilder create() {
        return new RecordBuilder();
    }

    public final RecordBuilder put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public final RecordBuilder putNumber(String key, Number value) {
        // A NaN or infinite Double is accepted here; build then throws IllegalArgumentException
        // from Receiver.toObject.
        values.put(key, value);
        return this;
    }

    public final RecordBuilder putEntries(Iterable<? extends Map.Entry<String, ?>> entries) {
        // Entries are copied in iteration order, so a duplicate key keeps its last value; values
        // pass unconverted until build.
        for (Map.Entry<String, ?> entry : entries) {
            values.put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public final Receiver build() {
        return new Receiver(Receiver.toObject(values));
    }
}
