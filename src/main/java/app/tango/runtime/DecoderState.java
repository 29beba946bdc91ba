/*
 * Two public int fields and no methods; callers change them directly.
 */
package app.tango.runtime;

/**
 * Working state of a string decoder in this package.
 */
public final class DecoderState {
    public int index;
    public int key;
}
