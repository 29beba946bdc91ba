/*
 * A mutable holder of an offset, a symbol, an index and min/max bounds; its static prepare always
 * throws UnsupportedOperationException, so it produces no chars.
 */
package app.tango.protection;

/**
 * Working state of a string decoder in this package.
 */
public final class DecodeCursor {
    public int offset;
    public char symbol;
    public int index;
    public int max;
    public int min;

    /** Key-stream set-up of the hidden-string decoder: its body is absent, so nothing is decoded. */
    static char[] prepare(long key, char[] chars, int length) { throw new UnsupportedOperationException(); }
}
