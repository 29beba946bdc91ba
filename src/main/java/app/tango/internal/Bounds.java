/*
 * Holds a mutable max and min int pair, both starting at zero.
 */
package app.tango.internal;

public class Bounds {
    public int max = 0;
    public int min = 0;
}
