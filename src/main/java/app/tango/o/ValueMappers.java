/*
 * Holds one static accessor that takes a Long; it always throws UnsupportedOperationException.
 */
package app.tango.o;

/**
 * Stand-in: the value mapping is not in the repo, so its accessor does nothing but fail.
 */
final class ValueMappers {
    private ValueMappers() {
    }

    static Object access$5200(Long value) { throw new UnsupportedOperationException(); }
}
