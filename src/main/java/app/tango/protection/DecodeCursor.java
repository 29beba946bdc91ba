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
}
