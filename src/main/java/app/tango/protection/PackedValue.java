/*
 * Wraps a JSONArray that is visible within the package, so Receiver.toJson can embed it directly;
 * toString gives its JSON text.
 */
package app.tango.protection;

import org.json.JSONArray;

/**
 * A JSON array built by PackedValueBuilder or PayloadBuilder.
 */
public final class PackedValue implements Payload {
    final JSONArray array;

    PackedValue(JSONArray array) {
        this.array = array;
    }

    @Override
    public final String toString() {
        return array.toString();
    }
}
