/*
 * Builds the AES tables once in a static initializer and expands a 16-byte key into round-key
 * words, either for encryption or for the equivalent inverse cipher. The initializer fills SBOX
 * first, then derives INV_SBOX and the four InvMixColumns tables from it, then RCON, so
 * generateSbox must run before the loop. expandKey produces the standard schedule of 4 * (rounds +
 * 1) big-endian words. expandDecryptionKey reverses that schedule and runs the inner round keys
 * through the TE tables. unpackTwoBitFields stands apart and splits an int into sixteen 2-bit
 * values.
 */
package app.tango.internal;

public class AesKeySchedule {
    static final byte[] SBOX = new byte[256];
    static final byte[] INV_SBOX = new byte[256];
    /**
     * TE0 to TE3 hold, at index SBOX[b], the InvMixColumns column of byte b; TE1 to TE3 are that
     * column rotated right by 8, 16 and 24 bits, one for each byte position in a word.
     */
    static final int[] TE0 = new int[256];
    static final int[] TE1 = new int[256];
    static final int[] TE2 = new int[256];
    static final int[] TE3 = new int[256];
    static final int[] RCON = new int[10];

    static {
        generateSbox();
        for (int i = 0; i < 256; i++) {
            int substituted = SBOX[i] & 255;
            INV_SBOX[substituted] = (byte) i;
            // Multiplying by 2 in GF(2^8): when the shift sets bit 8, xor with 283
            // (x^8+x^4+x^3+x+1) brings the value back below 256, so i = 128 gives 256 ^ 283 = 27.
            int times2 = i << 1;
            if (times2 >= 256) {
                times2 ^= 283;
            }
            int times4 = times2 << 1;
            if (times4 >= 256) {
                times4 ^= 283;
            }
            int times8 = times4 << 1;
            if (times8 >= 256) {
                times8 ^= 283;
            }
            // From these multiples, 14 is times2 ^ times4 ^ times8, 13 is times9 ^ times4 and 11
            // is times9 ^ times2.
            int times9 = times8 ^ i;
            // Inverse MixColumns column of i (factors 14, 9, 13, 11), stored under S-box(i)
            int column = ((times2 ^ (times4 ^ times8)) << 24) | (times9 << 16) | ((times9 ^ times4) << 8) | (times9 ^ times2);
            TE0[substituted] = column;
            TE1[substituted] = (column << 24) | (column >>> 8);
            TE2[substituted] = (column << 16) | (column >>> 16);
            TE3[substituted] = (column << 8) | (column >>> 24);
        }
        generateRcon(283);
    }

    static int[] expandDecryptionKey(byte[] key, int rounds) throws IllegalArgumentException {
        return invertKeySchedule(key, expandKey(key, rounds), rounds);
    }

    static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
        // Only 128-bit keys are accepted; rounds is expected to be 10, since RCON has ten entries
        // and a larger count runs rconIndex past its end.
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int roundKeys = rounds + 1;
        int[] words = new int[(roundKeys * 4)];
        // Counts the words left before the next RotWord/SubWord step; starting at 0 makes word 4
        // substitute, then every fourth word after it (8, 12, ...).
        int untilSubstitution = 0;
        int offset = 0;
        for (int word = 0; word < 4; word++) {
            // Packs four key bytes big-endian; the masks strip the sign extension of negative
            // bytes, so bytes 0x01, 0x02, 0x03, 0x04 give 0x01020304.
            words[word] = ((key[offset] << 24) & -16777216) | ((key[offset + 1] << 16) & 16711680) | ((key[offset + 2] << 8) & 65280) | (key[offset + 3] & 255);
            offset += 4;
        }
        int rconIndex = 0;
        for (int word = 4; word < roundKeys * 4; word++) {
            int temp = words[word - 1];
            if (untilSubstitution == 0) {
                // RotWord, SubWord and the round constant
                byte[] sbox = SBOX;
                // Putting bytes 2, 1, 0 and 3 into positions 3 to 0 rotates the word left by one
                // byte before substitution; the top term needs no mask because the shift by 24
                // drops the sign bits.
                temp = ((sbox[(temp >>> 16) & 255] << 24) | ((sbox[(temp >>> 8) & 255] & 255) << 16) | ((sbox[temp & 255] & 255) << 8) | (sbox[temp >>> 24] & 255)) ^ RCON[rconIndex];
                untilSubstitution = 4;
                rconIndex++;
            }
            untilSubstitution--;
            // Each new word is the word four places back xored with the previous word, transformed
            // or not.
            words[word] = words[word - 4] ^ temp;
        }
        return words;
    }

    // Reverses the round key order and applies InvMixColumns to the inner round keys.
    private static int[] invertKeySchedule(byte[] key, int[] words, int rounds) throws IllegalArgumentException {
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int[] inverted = new int[(rounds + 1) * 4];
        int last = rounds * 4;
        // The first decryption round key is the last encryption round key, copied unchanged.
        inverted[0] = words[last];
        inverted[1] = words[last + 1];
        inverted[2] = words[last + 2];
        inverted[3] = words[last + 3];
        int source = last - 4;
        int target = 4;
        int round = 1;
        // For rounds = 10, source runs 36, 32, ..., 4 while target runs 4 to 36, so nine middle
        // round keys are transformed.
        while (round < rounds) {
            byte[] sbox = SBOX;
            int word = words[source];
            // TE0[SBOX[b]] gives the InvMixColumns column for raw byte b because the tables were
            // filled at S-box positions; xoring the four columns applies InvMixColumns to the
            // whole word.
            inverted[target] = TE0[sbox[word >>> 24] & 255] ^ TE1[sbox[(word >>> 16) & 255] & 255] ^ TE2[sbox[(word >>> 8) & 255] & 255] ^ TE3[sbox[word & 255] & 255];
            word = words[source + 1];
            inverted[target + 1] = TE0[sbox[word >>> 24] & 255] ^ TE1[sbox[(word >>> 16) & 255] & 255] ^ TE2[sbox[(word >>> 8) & 255] & 255] ^ TE3[sbox[word & 255] & 255];
            word = words[source + 2];
            inverted[target + 2] = TE0[sbox[word >>> 24] & 255] ^ TE1[sbox[(word >>> 16) & 255] & 255] ^ TE2[sbox[(word >>> 8) & 255] & 255] ^ TE3[sbox[word & 255] & 255];
            word = words[source + 3];
            inverted[target + 3] = TE0[sbox[word >>> 24] & 255] ^ TE1[sbox[(word >>> 16) & 255] & 255] ^ TE2[sbox[(word >>> 8) & 255] & 255] ^ TE3[sbox[word & 255] & 255];
            round++;
            source -= 4;
            target += 4;
        }
        // After the loop source is 0 and target is 4 * rounds, so the original key words become
        // the final decryption round key without InvMixColumns.
        inverted[target] = words[source];
        inverted[target + 1] = words[source + 1];
        inverted[target + 2] = words[source + 2];
        inverted[target + 3] = words[source + 3];
        return inverted;
    }

    /**
     * Byte k of packed, with k = 0 the least significant, becomes groups[k], and its 2-bit fields
     * are taken from the lowest bits upward; 0xE4 in byte 0 yields 0, 1, 2, 3.
     */
    public static byte[][] unpackTwoBitFields(int packed) {
        byte[][] groups = new byte[4][];
        for (int index = 0; index < 4; index++) {
            int shifted = packed >>> (index * 8);
            byte[] fields = new byte[4];
            fields[0] = (byte) (shifted & 3);
            fields[1] = (byte) ((shifted >> 2) & 3);
            fields[2] = (byte) ((shifted >> 4) & 3);
            fields[3] = (byte) ((shifted >> 6) & 3);
            groups[index] = fields;
        }
        return groups;
    }

    // Steps through GF(2^8) by multiplying with 3 while tracking the inverse, then applies the affine map.
    private static void generateSbox() {
        byte product = (byte) 1;
        byte inverse = product;
        byte[] sbox;
        int index;
        do {
            // Multiplies product by 3 as product ^ xtime(product), reducing with 27 when the top
            // bit was set.
            product = (byte) (((product & 128) != 0 ? 27 : 0) ^ ((product << 1) ^ product));
            // These shift-xor steps and the conditional xor divide inverse by 3, so product *
            // inverse stays equal to 1 at each step.
            byte step1 = (byte) (inverse ^ (inverse << 1));
            byte step2 = (byte) (step1 ^ (step1 << 2));
            byte step3 = (byte) (step2 ^ (step2 << 4));
            inverse = (byte) (step3 ^ ((step3 & 128) != 0 ? 9 : 0));
            sbox = SBOX;
            index = product & 255;
            // The affine map xors the inverse with 99 and with four left rotations of itself.
            sbox[index] = (byte) (inverse ^ 99 ^ rotateLeft(inverse, 1) ^ rotateLeft(inverse, 2)
                    ^ rotateLeft(inverse, 3) ^ rotateLeft(inverse, 4));
        } while (index != 1);
        // Zero has no inverse, so it is set apart and maps to the affine constant alone.
        sbox[0] = (byte) 99;
    }

    private static void generateRcon(int polynomial) {
        int index = 1;
        // RCON[i] holds x^i in the top byte: 1, 2, 4, ..., 128, then 256 ^ 283 = 27, and then 54.
        RCON[0] = 16777216;
        int value = 1;
        while (index < 10) {
            value <<= 1;
            if (value >= 256) {
                value ^= polynomial;
            }
            RCON[index] = value << 24;
            index++;
        }
    }

    private static int rotateLeft(byte b, int shift) {
        int value = b & 255;
        // The returned int keeps the bits shifted above bit 7; callers cast the result to byte,
        // which drops them.
        return (value >> (8 - shift)) | (value << shift);
    }
}
