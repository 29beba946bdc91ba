/*
 * Collects values into one org.json array; toString returns that array's JSON text.
 */
package app.tango.o;

import org.json.JSONArray;

/**
 * A JSON array, filled value by value (nested arrays are unwrapped).
 */
public final class ValueArray {
    private final JSONArray array = new JSONArray();

    public final ValueArray add(Object value) {
        // A nested ValueArray is stored as its inner JSONArray, so it is written out as a nested
        // array.
        array.put(value instanceof ValueArray ? ((ValueArray) value).array : value);
        return this;
    }

    @Override
    public final String toString() {
        return array.toString();
    }
}
