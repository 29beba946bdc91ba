/*
 * Package-private map takes text, is typed to return Object, and throws
 * UnsupportedOperationException.
 */
package app.tango.internal;

/**
 * Stand-in: the string mapping is not in the repo, so its accessor does nothing but fail.
 */
final class StringMapper {
    private StringMapper() {
    }

    static Object map(String text) { throw new UnsupportedOperationException(); }
}
