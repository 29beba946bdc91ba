/*
 * Wraps one org.json array; toJson is the shared conversion that PartBuilder and
 * SerializedValueBuilder apply to every value, and toString gives the array's JSON text.
 */
package app.tango.internal;

import org.json.JSONArray;

/**
 * A JSON array built by SerializedValueBuilder or PartBuilder.
 */
public final class SerializedValue {
    final JSONArray array;

    public SerializedValue() {
        this(new JSONArray());
    }

    SerializedValue(JSONArray array) {
        this.array = array;
    }

    /** The org.json form of a value: nested values unwrapped, iterables as arrays. */
    static Object toJson(Object value) {
        if (value instanceof SerializedValue) {
            return ((SerializedValue) value).array;
        }
        // Recurses into each item, so a list holding a list of SerializedValues becomes nested
        // arrays; strings and maps are not Iterable and pass through unchanged.
        if (value instanceof Iterable) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        return value;
    }

    @Override
    public final String toString() {
        return array.toString();
    }
}
