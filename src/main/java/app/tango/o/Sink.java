/*
 * putString is put with a String-typed value; both return the same Sink for chaining, and build
 * hands back the live JSONObject, not a copy.
 */
package app.tango.o;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one JSON object, key by key.
 */
public final class Sink {
    private final JSONObject object = new JSONObject();

    private Sink() {
    }

    public static Sink create() {
        return new Sink();
    }

    public final Sink putString(String key, String value) throws Failure {
        return put(key, value);
    }

    public final Sink put(String key, Object value) throws Failure {
        try {
            // Android's org.json throws JSONException for a null key or a NaN or infinite number,
            // which surfaces here as Failure; a repeated key replaces the earlier value, and a
            // null value removes the key.
            object.put(key, value);
        } catch (JSONException e) {
            throw new Failure(e);
        }
        return this;
    }

    public final JSONObject build() {
        return object;
    }
}
