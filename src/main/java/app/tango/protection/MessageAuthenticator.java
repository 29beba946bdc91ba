/*
 * Computes a 16-byte Poly1305 tag. init splits the 32-byte key into r and s and clears buffered
 * input; update buffers bytes; doFinal runs the polynomial over 16-byte blocks and then resets.
 * init must come first, because doFinal multiplies by r.
 */
package app.tango.protection;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/**
 * Poly1305 one-time authenticator (32-byte key: r then s; 16-byte tag).
 */
final class MessageAuthenticator {
    /**
     * The prime 2^130 - 5; the accumulator is reduced modulo it after every block.
     */
    private static final BigInteger P = BigInteger.ONE.shiftLeft(130).subtract(BigInteger.valueOf(5));
    private static final BigInteger CLAMP = new BigInteger("0ffffffc0ffffffc0ffffffc0fffffff", 16);
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private BigInteger r;
    private BigInteger s;

    final void init(app.tango.crypto.KeyParams params) {
        byte[] key = params.getKey();
        // Bytes 0 to 15 become r, masked with CLAMP, and bytes 16 to 31 become s. A key shorter
        // than 32 bytes throws ArrayIndexOutOfBoundsException.
        r = littleEndian(key, 0, 16).and(CLAMP);
        s = littleEndian(key, 16, 16);
        data.reset();
    }

    final void update(byte[] input, int offset, int length) {
        data.write(input, offset, length);
    }

    final void doFinal(byte[] output, int offset) {
        byte[] message = data.toByteArray();
        BigInteger accumulator = BigInteger.ZERO;
        for (int start = 0; start < message.length; start += 16) {
            int length = Math.min(16, message.length - start);
            // Each block gets a 1 bit just above its top byte. A full block sets bit 128; the
            // final 4-byte block of a 20-byte message sets bit 32.
            BigInteger block = littleEndian(message, start, length).setBit(8 * length);
            accumulator = accumulator.add(block).multiply(r).mod(P);
        }
        // The tag is accumulator plus s. Only the low 16 bytes are written, which reduces it
        // modulo 2^128. For an empty message the loop is skipped and the tag is s.
        BigInteger tag = accumulator.add(s);
        for (int i = 0; i < 16; i++) {
            // byteValue keeps the low 8 bits after each shift; output must have 16 bytes free from
            // offset.
            output[offset + i] = tag.shiftRight(8 * i).byteValue();
        }
        // After the reset, the same r and s can tag another message without calling init again.
        data.reset();
    }

    private static BigInteger littleEndian(byte[] bytes, int offset, int length) {
        // A spare leading zero byte keeps BigInteger non-negative. Example: bytes 01 02 become 00
        // 02 01, which is 513.
        byte[] bigEndian = new byte[length + 1];
        for (int i = 0; i < length; i++) {
            bigEndian[length - i] = bytes[offset + i];
        }
        return new BigInteger(bigEndian);
    }
}
