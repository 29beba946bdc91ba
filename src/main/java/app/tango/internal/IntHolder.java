/*
 * Mutable int box starting at 0, so that holders of one shared reference see each other's updates.
 */
package app.tango.internal;

public class IntHolder {
    public int value = 0;

    public IntHolder() {
    }
}
