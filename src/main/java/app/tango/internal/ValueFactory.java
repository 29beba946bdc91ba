/*
 * Package-private no-argument create throws UnsupportedOperationException, so it never yields a
 * value.
 */
package app.tango.internal;

/**
 * Stand-in: the value factory is not in the repo, so its accessor does nothing but fail.
 */
final class ValueFactory {
    private ValueFactory() {
    }

    static Object create() { throw new UnsupportedOperationException(); }
}
