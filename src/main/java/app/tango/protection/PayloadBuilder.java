/*
 * Adds converted values to one JSONArray and wraps it as a PackedValue typed as Payload; append
 * and put both just call add.
 */
package app.tango.protection;

import org.json.JSONArray;

/**
 * Builds one Payload (a JSON array), value by value.
 */
public final class PayloadBuilder {
    private final JSONArray array = new JSONArray();

    private PayloadBuilder() {
    }

    public static PayloadBuilder create() {
        return new PayloadBuilder();
    }

    public final PayloadBuilder add(Object value) {
        // Values go through Receiver.toJson, so a nested Receiver or PackedValue is stored as its
        // JSON structure, not as text.
        array.put(Receiver.toJson(value));
        return this;
    }

    public final PayloadBuilder append(Object value) {
        return add(value);
    }

    public final PayloadBuilder put(Object value) {
        return add(value);
    }

    public final Payload build() {
        // The builder's own array is passed on, so adding after build changes the returned
        // Payload.
        return new PackedValue(array);
    }
}
