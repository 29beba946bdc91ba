/*
 * add and addValue both append the converted value at the end, but only addValue catches a
 * JSONException and rethrows it unchecked.
 */
package app.tango.internal;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Builds one SerializedValue, value by value.
 */
public final class SerializedValueBuilder {
    private final JSONArray array = new JSONArray();

    private SerializedValueBuilder() {
    }

    public static SerializedValueBuilder newBuilder() {
        return new SerializedValueBuilder();
    }

    public final SerializedValueBuilder add(Object value) {
        array.put(SerializedValue.toJson(value));
        return this;
    }

    public final SerializedValueBuilder addValue(Object value) {
        try {
            // Writing at index length() appends, and unlike the plain put used by add, this
            // indexed put rejects a NaN or infinite number such as Double.NaN with a
            // JSONException.
            array.put(array.length(), SerializedValue.toJson(value));
        } catch (JSONException e) {
            throw new SerializationException(e);
        }
        return this;
    }

    public final SerializedValue build() {
        return new SerializedValue(array);
    }
}
