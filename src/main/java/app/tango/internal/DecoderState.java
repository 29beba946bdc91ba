/*
 * Mutable holder of three int positions and three chars, defaulting to 0 and the null char.
 */
package app.tango.internal;

/**
 * Working state of a string decoder in this package.
 */
public final class DecoderState {
    public char currentChar;
    public int index;
    public int position;
    public char previousChar;
    public int offset;
    public char symbol;
}
