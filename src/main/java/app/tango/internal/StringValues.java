/*
 * Package-private access$6400 accepts any string, null included, and throws
 * UnsupportedOperationException every time.
 */
package app.tango.internal;

/**
 * Stand-in: the string conversion is not in the repo, so its accessor does nothing but fail.
 */
final class StringValues {
    private StringValues() {
    }

    static Object access$6400(String text) { throw new UnsupportedOperationException(); }
}
