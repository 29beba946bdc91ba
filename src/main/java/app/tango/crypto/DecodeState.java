/*
 * A mutable holder whose single int index callers read and update in place; it starts at 0.
 */
package app.tango.crypto;

/**
 * Working state of a string decoder in this package.
 */
public final class DecodeState {
    public int index;
}
