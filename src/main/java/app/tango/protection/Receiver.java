/*
 * Wraps one org.json JSONObject. The String constructor parses text, getString and getInt read
 * typed values, put stores converted values, and toString serializes. Each JSONException from
 * these calls is rethrown as the checked ReceiverException. toJson and toObject convert the
 * builders' values into org.json forms.
 */
package app.tango.protection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A JSON object, read key by key or filled key by key. Not functional.Receiver.
 */
public final class Receiver {
    /**
     * This object can be shared: toJson hands out this same instance when a Receiver is nested in
     * another value.
     */
    private final JSONObject object;

    public Receiver() {
        this(new JSONObject());
    }

    /** Reads a receiver from its JSON text. */
    public Receiver(String text) throws ReceiverException {
        try {
            this.object = new JSONObject(text);
        } catch (JSONException e) {
            throw new ReceiverException(e);
        }
    }

    /**
     * Wraps the given object without copying it; the builders use this after Receiver.toObject.
     */
    Receiver(JSONObject object) {
        this.object = object;
    }

    /**
     * Only reports whether the key is present; the key's value is not checked.
     */
    public final boolean hasKey(String key) {
        return object.has(key);
    }

    /**
     * A missing key causes a JSONException, which is rethrown as ReceiverException.
     */
    public final String getString(String key) throws ReceiverException {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            throw new ReceiverException(e);
        }
    }

    /**
     * A missing key, or a value that cannot be read as an int, fails the same way.
     */
    public final int getInt(String key) throws ReceiverException {
        try {
            return object.getInt(key);
        } catch (JSONException e) {
            throw new ReceiverException(e);
        }
    }

    public final Receiver put(String key, Object value) throws ReceiverException {
        try {
            // The value is converted first, so a nested Receiver, PackedValue or Iterable is
            // stored as JSON structure; an org.json failure such as a NaN Double becomes
            // ReceiverException.
            object.put(key, toJson(value));
        } catch (JSONException e) {
            throw new ReceiverException(e);
        }
        return this;
    }

    @Override
    public final String toString() {
        return object.toString();
    }

    /** The org.json form of a value: receivers and packed values unwrapped, iterables as arrays. */
    static Object toJson(Object value) {
        // A Receiver or PackedValue gives back its wrapped org.json object itself, not a copy.
        if (value instanceof Receiver) {
            return ((Receiver) value).object;
        }
        if (value instanceof PackedValue) {
            return ((PackedValue) value).array;
        }
        if (value instanceof Iterable) {
            // Items are converted recursively. Example: a List of 1 and null becomes [1,null].
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        // Any other value passes through unchanged; null becomes JSONObject.NULL, so a JSON null
        // is stored.
        return value == null ? JSONObject.NULL : value;
    }

    static JSONObject toObject(Map<String, Object> values) {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            try {
                object.put(entry.getKey(), toJson(entry.getValue()));
            } catch (JSONException e) {
                // toObject declares no checked exception, so an org.json failure, such as a NaN
                // Double, is rethrown as IllegalArgumentException.
                throw new IllegalArgumentException(e);
            }
        }
        return object;
    }
}
