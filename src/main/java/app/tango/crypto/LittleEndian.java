/*
 * Converts between byte arrays and int words with the least significant byte first; toIntArray
 * builds on toInts, which builds on toInt.
 */
package app.tango.crypto;

/**
 * Packs and unpacks 32-bit words in little-endian byte order.
 */
public final class LittleEndian {
    private LittleEndian() {
    }

    public static int toInt(byte[] bytes, int offset) {
        // The low three bytes are masked with 0xff so sign extension cannot spill into higher
        // bits, while the top byte needs no mask because its sign becomes the int's sign: bytes 01
        // 00 00 80 give 0x80000001.
        return bytes[offset] & 0xff | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16
                | bytes[offset + 3] << 24;
    }

    // Reads count words from bytes, starting at offset, into words from wordOffset on.
    public static void toInts(byte[] bytes, int offset, int[] words, int wordOffset, int count) {
        for (int i = 0; i < count; i++) {
            words[wordOffset + i] = toInt(bytes, offset + i * 4);
        }
    }

    // Reads every whole word from offset to the end of bytes.
    public static int[] toIntArray(byte[] bytes, int offset) {
        // Trailing bytes that do not fill a whole word are ignored, so 10 bytes read from offset 0
        // give 2 words.
        int[] words = new int[(bytes.length - offset) / 4];
        toInts(bytes, offset, words, 0, words.length);
        return words;
    }

    // Writes every word into bytes from offset on.
    public static void toBytes(int[] words, byte[] bytes, int offset) {
        // bytes must have room for 4 * words.length bytes from offset, or an
        // ArrayIndexOutOfBoundsException is thrown partway through.
        for (int word : words) {
            bytes[offset] = (byte) word;
            bytes[offset + 1] = (byte) (word >>> 8);
            bytes[offset + 2] = (byte) (word >>> 16);
            bytes[offset + 3] = (byte) (word >>> 24);
            offset += 4;
        }
    }
}
