/*
 * Plain mutable holder of an int index and a char value.
 */
package app.tango.util;

/**
 * Working state of a string decoder in this package.
 */
public final class StreamCipherState {
    public int index;
    public char value;
}
