/*
 * Immutable holder of one key string, fixed at construction and possibly null.
 */
package app.tango.o;

/**
 * A key whose text TextAlignmentFactory encodes.
 */
public final class KeyEntry {
    public final String key;

    public KeyEntry(String key) {
        this.key = key;
    }
}
