/*
 * encode takes any value and always throws UnsupportedOperationException.
 */
package app.tango.protection;

/**
 * Stand-in: the encoding of this payload value is absent.
 */
final class ValueEncoder {
    private ValueEncoder() {
    }

    static Object encode(Object value) { throw new UnsupportedOperationException(); }
}
