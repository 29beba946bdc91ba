/*
 * A single mutable int, value, which stays zero until a caller sets it.
 */
package app.tango.o;

/**
 * Working state of a string decoder in this package.
 */
public final class DecodeCursor {
    public int value;
}
