/*
 * access$5300 takes a String and always throws UnsupportedOperationException, so it returns
 * nothing.
 */
package app.tango.protection;

/**
 * Stand-in: the text processing is not in the repo, so its accessor does nothing but fail.
 */
final class TextProcessor {
    private TextProcessor() {
    }

    static Object access$5300(String text) { throw new UnsupportedOperationException(); }
}
