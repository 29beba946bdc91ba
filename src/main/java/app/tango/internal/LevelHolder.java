/*
 * Mutable holder for a single int, read and written directly through its public field.
 */
package app.tango.internal;

public class LevelHolder {
    public int level;
}
