/*
 * Wraps a byte array, kept by reference, as an Iterable whose iterators come from
 * ByteArrays.iteratorOf.
 */
package app.tango.internal;

import java.util.Iterator;

final class BytesIterable implements Iterable {
    private final byte[] bytes;

    public BytesIterable(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final Iterator iterator() {
        return ByteArrays.iteratorOf(this.bytes);
    }
}
