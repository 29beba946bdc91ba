/*
 * Unchecked wrapper; SerializedValueBuilder.addValue throws it around the JSONException it
 * catches.
 */
package app.tango.internal;

/**
 * A value that JSON cannot hold (a NaN or infinite number).
 */
public final class SerializationException extends RuntimeException {
    public SerializationException(Throwable cause) {
        super(cause);
    }
}
