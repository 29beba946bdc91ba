/*
 * Package-private; of throws UnsupportedOperationException for every byte array it is given.
 */
package app.tango.internal;

/**
 * Stand-in: the encoding of this request part is absent.
 */
final class BytesPart {
    private BytesPart() {
    }

    static Object of(byte[] value) { throw new UnsupportedOperationException(); }
}
