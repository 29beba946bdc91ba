/*
 * Plain mutable holder of seven public ints: two values, the row and column of each, and an index.
 */
package app.tango.util;

/**
 * Working state of a string decoder in this package.
 */
public final class PairCipherState {
    public int first;
    public int firstColumn;
    public int firstRow;
    public int index;
    public int second;
    public int secondColumn;
    public int secondRow;
}
