/*
 * Mutable pair of int bounds; nothing keeps min at or below max.
 */
package app.tango.o;

public class Range {
    public int max;
    public int min;
}
