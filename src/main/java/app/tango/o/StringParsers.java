/*
 * Two package-private parsers, parseLongClick and parseZName, each take a string and throw
 * UnsupportedOperationException for every input.
 */
package app.tango.o;

/**
 * Stand-in: the string parsing is not in the repo, so its accessors do nothing but fail.
 */
final class StringParsers {
    private StringParsers() {
    }

    static Object parseLongClick(String text) { throw new UnsupportedOperationException(); }

    static Object parseZName(String text) { throw new UnsupportedOperationException(); }
}
