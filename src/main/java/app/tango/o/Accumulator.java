/*
 * Only add can fail, wrapping a JSONException in the checked Failure; append throws no checked
 * exception, and result returns the live array, not a copy.
 */
package app.tango.o;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Builds one JSON array, value by value.
 */
public final class Accumulator {
    private final JSONArray array = new JSONArray();

    private Accumulator() {
    }

    public static Accumulator create() {
        return new Accumulator();
    }

    public final Accumulator add(Float value) throws Failure {
        try {
            // A null Float throws NullPointerException on unboxing, and a NaN or infinite value
            // makes put throw JSONException.
            array.put(value.doubleValue());
        } catch (JSONException e) {
            throw new Failure(e);
        }
        return this;
    }

    public final Accumulator append(Object value) {
        array.put(value);
        return this;
    }

    public final JSONArray result() {
        return array;
    }
}
