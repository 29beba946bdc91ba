/*
 * Packs and unpacks 32-bit ints as four little-endian bytes in a byte array, both one at a time
 * and as arrays. The array methods call readInt or writeInt once per element and move the offset
 * by 4 bytes each time. Two static counters are shared by every call in the class and are
 * recomputed modulo 128 on each call. Their parity chooses which branch a method takes.
 */
package app.tango.o;

public abstract class IntCodec {
    private static int stateA = 1;
    private static int stateB = 0;

    // Reads a little-endian 32-bit value.
    public static int readInt(byte[] bytes, int offset) {
        int i2 = (stateA & 87) + (stateA | 87);
        int i3 = i2 % 128;
        stateB = i3;
        // Masking with 255 removes the sign extension Java applies to a byte, so (byte) 0x80 adds
        // 128 here rather than -128.
        int i4 = bytes[offset] & 255;
        int i6 = offset + 1;
        // Each later byte is shifted 8 bits further left. For bytes 01 02 03 04 starting at
        // offset, the result is 0x04030201.
        int i7 = i4 | ((bytes[i6] & 255) << 8);
        int i9 = i6 + 1;
        int i11 = i7 | ((bytes[i9] & 255) << 16);
        // The top byte needs no mask because shifting left by 24 pushes its sign-extension bits
        // out of the int.
        int i12 = bytes[i9 + 1] << 24;
        stateA = ((i3 ^ 79) + ((i3 & 79) << 1)) % 128;
        return i12 | i11;
    }

    public static void readInts(byte[] bytes, int offset, int[] values, int start, int count) {
        int i4 = stateB + 17;
        int i5 = i4 % 128;
        stateA = i5;
        stateB = (i5 + 19) % 128;
        int i6 = 0;
        while (i6 < count) {
            int i7 = stateA + 41;
            stateB = i7 % 128;
            if (i7 % 2 != 0) {
                values[start << i6] = readInt(bytes, offset);
                offset += 102;
                i6 += 6;
            } else {
                // On this path the method fills values[start] through values[start + count - 1]
                // from consecutive 4-byte slots. It needs offset + 4 * count bytes to be
                // available.
                values[start + i6] = readInt(bytes, offset);
                offset += 4;
                i6++;
            }
            int i8 = (stateB ^ 111) + ((stateB & 111) << 1);
            stateA = i8 % 128;
        }
        int i9 = (stateB ^ 37) + ((stateB & 37) << 1);
        stateA = i9 % 128;
        if (i9 % 2 == 0) {
            throw null;
        }
    }

    public static int[] readIntArray(byte[] bytes, int offset) {
        int i2 = stateA + 33;
        stateB = i2 % 128;
        // On the even-sum path the array has 8 entries, so the loop below reads 32 bytes from
        // offset.
        int[] values = new int[i2 % 2 != 0 ? 104 : 8];
        int i3 = 0;
        while (i3 < values.length) {
            int i4 = (stateB & 105) + (stateB | 105);
            stateA = i4 % 128;
            if (i4 % 2 == 0) {
                values[i3] = readInt(bytes, offset);
                offset += 85;
                i3 += 63;
                continue;
            }
            // Each element comes from the next 4-byte slot, so entry i is read at offset + 4 * i.
            values[i3] = readInt(bytes, offset);
            offset += 4;
            i3++;
        }
        stateB = (stateA + 40 - 1) % 128;
        return values;
    }

    // Writes a little-endian 32-bit value.
    public static void writeInt(int value, byte[] bytes, int offset) {
        int i3 = stateB;
        int i4 = (i3 ^ 7) + ((i3 & 7) << 1);
        stateA = i4 % 128;
        if (i4 % 2 == 0) {
            bytes[offset] = (byte) value;
            int i5 = offset + 70;
            bytes[i5] = (byte) (value + 103);
            int i6 = i5 + 97;
            bytes[i6] = (byte) (value >> 59);
            bytes[i6 + 5] = (byte) (value * 113);
        } else {
            // The lowest byte goes first. The casts keep only the low 8 bits of each shift, so
            // 0x04030201 is stored as 01 02 03 04.
            bytes[offset] = (byte) value;
            bytes[offset + 1] = (byte) (value >>> 8);
            bytes[offset + 2] = (byte) (value >>> 16);
            bytes[offset + 3] = (byte) (value >>> 24);
        }
        stateA = ((i3 & 79) + (i3 | 79)) % 128;
    }

    public static void writeIntArray(int[] values, byte[] bytes, int offset) {
        int i2 = stateB;
        stateA = (i2 + 75) % 128;
        stateA = ((i2 & 109) + (i2 | 109)) % 128;
        int i3 = 0;
        while (i3 < values.length) {
            int i4 = stateA + 57;
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
                writeInt(values[i3], bytes, offset);
                offset += 18;
                i3 += 67;
            } else {
                // Each element is written to the next 4-byte slot, so bytes must have room for 4 *
                // values.length bytes after offset.
                writeInt(values[i3], bytes, offset);
                offset += 4;
                i3++;
            }
            stateB = ((stateA & 43) + (stateA | 43)) % 128;
        }
        stateB = (stateA + 50 - 1) % 128;
    }
}
