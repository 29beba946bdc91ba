/*
 * Keeps its own copy of a byte array, taken at construction, and returns that stored copy from
 * getBytes.
 */
package app.tango.protection;

public final class BytePayload implements Payload {
    // Obfuscation counters; the parity of their values decides the throwing branches below.
    private static int checkCount;
    private static int stepCount = 1;
    private byte[] bytes;

    public BytePayload(final byte[] bytes) {
        this(bytes, 0, bytes.length);
    }

    /**
     * Copies the first length bytes of the source into a new array, so later changes to the
     * caller's array do not reach this payload.
     */
    private BytePayload(final byte[] bytes, int offset, final int length) {
        this.bytes = new byte[length];
        System.arraycopy(bytes, 0, this.bytes, 0, length);
    }

    public final byte[] getBytes() {
        // checkCount is never assigned in this class, so it stays 0. That makes next 111 and after
        // 69, both odd, so neither throw runs and the stored array itself is returned.
        final int count = checkCount;
        final int next = count + 0x6f;
        stepCount = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        final byte[] bytes = this.bytes;
        final int after = count + 0x45;
        stepCount = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return bytes;
    }
}
