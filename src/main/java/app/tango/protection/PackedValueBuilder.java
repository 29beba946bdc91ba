/*
 * Adds converted values to one JSONArray, and build wraps that array as a PackedValue; append is
 * an alias of add.
 */
package app.tango.protection;

import org.json.JSONArray;

/**
 * Builds one PackedValue, value by value.
 */
public final class PackedValueBuilder {
    private final JSONArray array = new JSONArray();

    private PackedValueBuilder() {
    }

    public static PackedValueBuilder create() {
        return new PackedValueBuilder();
    }

    public final PackedValueBuilder add(Object value) {
        // Each value passes through Receiver.toJson, so null becomes JSONObject.NULL and an
        // Iterable becomes a nested array.
        array.put(Receiver.toJson(value));
        return this;
    }

    public final PackedValueBuilder append(Object value) {
        return add(value);
    }

    public final PackedValue build() {
        // build hands over this builder's own array, so values added later also appear in the
        // built value.
        return new PackedValue(array);
    }
}
