/*
 * Two chars and two ints, mutable and zero-initialised, updated in place.
 */
package app.tango.o;

/**
 * Working state of a string decoder in this package.
 */
public final class DecodeState {
    public char keyChar;
    public int length;
    public int offset;
    public char valueChar;
}
