/*
 * Package-private access$5300 accepts any string and throws UnsupportedOperationException, so it
 * never returns a value.
 */
package app.tango.o;

/**
 * Stand-in: the string conversion is not in the repo, so its accessor does nothing but fail.
 */
final class StringConverter {
    private StringConverter() {
    }

    static Object access$5300(String text) { throw new UnsupportedOperationException(); }
}
