/*
 * Holds four public int fields and two static helpers: reorderKeys reverses an int array in place,
 * and roundFunction mixes a 32-bit word through the four tables in Tables.instance.
 */
package app.tango.o;

public class ProtectionException {
    public int left;
    public int right;

    public int blockIndex;
    public int position;

    /**
     * Swaps each element with its mirror up to the midpoint: for length 5, index 0 swaps with 4
     * and index 1 with 3, while index 2 stays. A null array throws NullPointerException.
     */
    public static void reorderKeys(int[] toIterate) {
        for (int i = 0; i < (toIterate.length / 2); i++) {
            int temp = toIterate[i];

            toIterate[i] = toIterate[toIterate.length - i - 1];

            toIterate[toIterate.length - i - 1] = temp;
        }
    }

    // Round function over the four S-boxes: ((S0 + S1) ^ S2) + S3.
    public static int roundFunction(int word) {
        Tables tables = Tables.instance;
        // Each byte of word, highest first, indexes its own box, and the additions wrap modulo
        // 2^32.
        return (tables.sBoxes[0][word >>> 24 & 0xff] + tables.sBoxes[1][word >>> 16 & 0xff] ^ tables.sBoxes[2][word >>> 8 & 0xff]) + tables.sBoxes[3][word & 0xff];
    }

}
