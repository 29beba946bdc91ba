/*
 * Each part goes through SerializedValue.toJson before it is appended, so nested SerializedValues
 * and iterables become JSON arrays; attach is just another name for append.
 */
package app.tango.internal;

import org.json.JSONArray;

/**
 * Builds one SerializedValue from request parts, part by part.
 */
public final class PartBuilder {
    private final JSONArray array = new JSONArray();

    private PartBuilder() {
    }

    public static PartBuilder create() {
        return new PartBuilder();
    }

    public final PartBuilder append(Object part) {
        array.put(SerializedValue.toJson(part));
        return this;
    }

    public final PartBuilder attach(Object part) {
        return append(part);
    }

    /**
     * build shares the builder's array rather than copying it, so parts appended afterwards also
     * appear in the value already built.
     */
    public final SerializedValue build() {
        return new SerializedValue(array);
    }
}
