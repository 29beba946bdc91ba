/*
 * Static utility with no instances; of throws UnsupportedOperationException for every argument,
 * including null.
 */
package app.tango.common;

/**
 * Stand-in: the text conversion is not in the repo, so it does nothing but fail.
 */
public final class Texts {
    private Texts() {
    }

    public static String of(Object value) { throw new UnsupportedOperationException(); }
}
