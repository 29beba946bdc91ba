/*
 * Package-private; fromIterable accepts a raw Iterable of any element type and throws
 * UnsupportedOperationException.
 */
package app.tango.internal;

/**
 * Stand-in: the iterable conversion is not in the repo, so its accessor does nothing but fail.
 */
final class IterableValues {
    private IterableValues() {
    }

    static Object fromIterable(Iterable iterable) { throw new UnsupportedOperationException(); }
}
