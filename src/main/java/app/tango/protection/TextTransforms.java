/*
 * transform takes a String and always throws UnsupportedOperationException, returning no value.
 */
package app.tango.protection;

/**
 * Stand-in: the text transform is not in the repo, so its accessor does nothing but fail.
 */
final class TextTransforms {
    private TextTransforms() {
    }

    static Object transform(String text) { throw new UnsupportedOperationException(); }
}
