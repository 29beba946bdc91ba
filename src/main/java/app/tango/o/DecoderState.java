/*
 * Three mutable ints, current, index and shift, all starting at zero.
 */
package app.tango.o;

/**
 * Working state of a string decoder in this package.
 */
public final class DecoderState {
    public int current;
    public int index;
    public int shift;
}
