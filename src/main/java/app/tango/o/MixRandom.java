/*
 * Static helpers over a four-slot long state: createState seeds the slots from two ints, and mix
 * updates one slot with a multiply, carry and modulo step.
 */
package app.tango.o;

public class MixRandom {
    // Seeds a four-word state from two ints.
    static long[] createState(int high, int low) {
        long[] state = new long[4];
        // For example, high 1 and low 2 give 0x0000000100000002; the mask stops a negative low
        // from filling the upper word with sign bits.
        state[0] = (low & 4294967295L) | ((high & 4294967295L) << 32);
        for (int index = 1; index < 4; index++) {
            state[index] = nextSeed(state[index - 1], index);
        }
        return state;
    }

    private static long nextSeed(long previous, int index) {
        return scramble(previous, 1812433253L, 30, index);
    }

    static void mix(long[] values, long[] carries, int index) {
        long product = values[index % 4] * 2147483085L;
        long carry = carries[(index + 2) % 4];
        long remainder = (product + carry) % 2147483647L;
        // Indices wrap modulo 4, so a negative index fails with ArrayIndexOutOfBoundsException.
        int target = (index + 3) % 4;
        carries[target] = (values[target] * 2147483085L + carry) / 2147483647L;
        values[target] = remainder;
    }

    private static long scramble(long value, long multiplier, int shift, int increment) {
        return multiplier * (value ^ (value >> shift)) + increment;
    }
}
