/*
 * Four mutable int fields, all zero on construction and updated in place.
 */
package app.tango.internal;

/**
 * Working state of a string decoder in this package.
 */
public final class DecodeState {
    public int count;
    public int current;
    public int offset;
    public int previous;
}
