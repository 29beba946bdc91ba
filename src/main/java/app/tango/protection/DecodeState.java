/*
 * Same shape as CharDecodeState: public mutable fields, no methods, read and written directly.
 */
package app.tango.protection;

/**
 * Working state of a string decoder in this package.
 */
public final class DecodeState {
    public int index;
    public char keyChar;
    public int length;
    public int offset;
    public int seed;
    public char valueChar;
}
