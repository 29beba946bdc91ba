/*
 * Gathers String values in a LinkedHashMap; build converts them with Receiver.toObject into a new
 * Receiver.
 */
package app.tango.protection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one Receiver, key by key.
 */
public final class ReceiverBuilder {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private ReceiverBuilder() {
    }

    public static ReceiverBuilder create() {
        return new ReceiverBuilder();
    }

    public final ReceiverBuilder put(String key, String value) {
        // A repeated key replaces its earlier value; the LinkedHashMap keeps the key where it was
        // first added.
        values.put(key, value);
        return this;
    }

    public final Receiver build() {
        return new Receiver(Receiver.toObject(values));
    }
}
