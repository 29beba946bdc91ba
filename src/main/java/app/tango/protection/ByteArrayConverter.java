/*
 * Offers a static convert for byte arrays; it always throws UnsupportedOperationException, so no
 * call returns a value.
 */
package app.tango.protection;

/**
 * Stand-in: the byte-array conversion is not in the repo, so its accessor does nothing but fail.
 */
final class ByteArrayConverter {
    private ByteArrayConverter() {
    }

    static Object convert(byte[] bytes) { throw new UnsupportedOperationException(); }
}
