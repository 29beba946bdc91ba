/*
 * Two mutable int fields, index and seed, both starting at zero.
 */
package app.tango.internal;

/**
 * Working state of a string decoder in this package.
 */
public final class CharDecodeState {
    public int index;
    public int seed;
}
