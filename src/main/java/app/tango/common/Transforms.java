/*
 * apply takes an Encoding such as Encoding.DEFAULT and a value, and throws
 * UnsupportedOperationException on every call.
 */
package app.tango.common;

/**
 * Stand-in: the encoding step is not in the repo, so it does nothing but fail.
 */
public final class Transforms {
    private Transforms() {
    }

    public static Object apply(Encoding encoding, Object value) { throw new UnsupportedOperationException(); }
}
