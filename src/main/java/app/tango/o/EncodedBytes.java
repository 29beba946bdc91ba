/*
 * Keeps its own copy of a byte array beside a ByteSource and returns them through the ByteSource
 * methods. Both accessors also rewrite the static counter and state fields, which every instance
 * shares.
 */
package app.tango.o;

public final class EncodedBytes implements ByteSource {
    private static int counter = 1;
    private static int state = 0;
    private byte[] data;
    private ByteSource source;

    /**
     * Copies the whole array, because the length comes from data.length; a null array throws
     * NullPointerException there.
     */
    public EncodedBytes(ByteSource source, byte[] data) {
        this(source, data, data.length);
    }

    private EncodedBytes(ByteSource source, byte[] data, int length) {
        this.data = new byte[length];
        this.source = source;
        // After this copy, later writes to the caller's array do not change what getBytes returns.
        System.arraycopy(data, 0, this.data, 0, length);
    }

    @Override // app.tango.o.ByteSource
    public final byte[] getBytes() {
        // Counter bookkeeping; an even result ends in a division by zero.
        int step = counter + 49;
        int next = step % 128;
        state = next;
        int parity = step % 2;
        byte[] data = this.data;
        int low = next & 31;
        int mixed = low + ((next ^ 31) | low);
        counter = mixed % 128;
        if (mixed % 2 != 0) {
            return data;
        }
        int trap = 19 / 0;
        return data;
    }

    @Override // app.tango.o.ByteSource
    public final ByteSource getSource() {
        int current = counter;
        int flipped = current ^ 5;
        int next = (((current & 5) | flipped) << 1) - flipped;
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.source;
    }
}
