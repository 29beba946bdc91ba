/*
 * Three public int fields and no methods; callers change them directly.
 */
package app.tango.protection;

/**
 * Working state of a string decoder in this package.
 */
public final class CipherState {
    public int index;
    public int seed;
    public int level;
}
