/*
 * Byte-array helpers that XOR several arrays into one, iterate over the bytes of an array, and
 * split a byte into bit flags. concat wraps its varargs in a list and passes it to xorFold, which
 * sizes its output with totalLength and then walks every array once per output position.
 * iteratorOf builds its iterator through byteIterator, and asIterable wraps the array in a
 * BytesIterable. Every method reads and rewrites the static counters seedA and seedB, so all
 * calls, from any thread, share that state.
 */
package app.tango.internal;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Holds only static methods and the two static counters, so no method depends on an instance.
 */
public final class ByteArrays {
    /**
     * Shared counters rewritten by each method; each store is the remainder of a sum divided by
     * 128, and in some methods that sum's parity chooses between branches.
     */
    private static int seedA = 0;
    private static int seedB = 1;

    // Returns the length of the longest array.
    private static int totalLength(Iterable<byte[]> arrays) {
        int counter = seedB;
        int xorPart = counter & ~0x53 | ~counter & 0x53;
        int carry = -(-((counter & 0x53) << 1));
        int sum = (xorPart ^ carry) + ((carry & xorPart) << 1);
        seedA = sum % 128;
        int parity = sum % 2;
        Iterator<byte[]> iterator = arrays.iterator();
        int counterAfter = seedA;
        int next = (counterAfter & 0x1b) + (counterAfter | 0x1b);
        seedB = next % 128;
        int nextParity = next % 2;
        // The running maximum starts at 0, so an empty iterable gives 0; lengths 3, 0 and 5 give
        // 5.
        int max = 0;
        // The ternary maps a false hasNext to 75, so the loop runs exactly while arrays remain.
        while ((iterator.hasNext() ? 0 : 75) != 75) {
            int loopCounter = seedB;
            int step = (loopCounter ^ 0x76) + ((loopCounter & 0x76) << 1);
            int loopSum = (step & ~0) + (step | 0xffffffff);
            seedA = loopSum % 128;
            if ((loopSum % 2 != 0 ? 1 : 0) == 1) {
                Math.max(max, iterator.next().length);
                throw null;
            }
            // Each next() consumes one array, and a null element fails here with
            // NullPointerException when its length is read.
            max = Math.max(max, iterator.next().length);
        }
        int end = seedB + 121;
        seedA = end % 128;
        int endParity = end % 2;
        return max;
    }

    /**
     * Despite its name, combines the arrays byte by byte through xorFold instead of appending
     * them, so the result is as long as the longest input; concat({1,2},{3}) has length 2, not 3.
     */
    public static byte[] concat(byte[]... arrays) {
        int counter = seedA;
        int andPart = counter & 0x79;
        int orPart = counter ^ 0x79 | andPart;
        int sum = ((andPart | orPart) << 1) - (orPart ^ andPart);
        seedB = sum % 128;
        int parity = sum % 2;
        // Arrays.asList gives a fixed-size list view of the varargs array without copying it, so
        // xorFold reads the caller's arrays directly.
        byte[] folded = xorFold(Arrays.asList(arrays));
        int counterAfter = seedA;
        int xorPart = counterAfter ^ 0x37;
        int carry = (counterAfter & 0x37) << 1;
        int next = (xorPart ^ carry) + ((carry & xorPart) << 1);
        seedB = next % 128;
        int nextParity = next % 2;
        return folded;
    }

    // XORs the bytes found at each position of all non-empty arrays, repeating shorter arrays.
    public static byte[] xorFold(Iterable<byte[]> data) {
        int counter = seedA;
        int orPart = counter | 0x23;
        int start = (orPart << 1) - (~(counter & 0x23) & orPart);
        seedB = start % 128;
        int length;
        byte[] result;
        int index;
        if ((start % 2 == 0 ? 0 : 1) != 1) {
            // Both branches size the output to the longest input; shorter arrays are wrapped at
            // each position with index % length.
            length = totalLength(data);
            result = new byte[length];
            index = 1;
        } else {
            length = totalLength(data);
            result = new byte[length];
            index = 0;
        }
        // Each pass fills one output position until index reaches length; with no arrays, or only
        // empty ones, length is 0 and an empty array is returned.
        while ((index < length ? 69 : 45) == 69) {
            int loopCounter = seedB;
            int andPart = loopCounter & 0x4f;
            int shifted = (loopCounter ^ 0x4f | andPart) << 1;
            int negated = -((loopCounter | 0x4f) & ~andPart);
            int loopSum = (shifted & negated) + (negated | shifted);
            seedA = loopSum % 128;
            Iterator iterator;
            byte value;
            if ((loopSum % 2 != 0 ? 73 : 91) != 91) {
                // A new iterator is taken for every position, so the Iterable must allow repeated
                // iteration; a single-use Iterable would contribute only to the first position.
                iterator = data.iterator();
                value = 1;
            } else {
                iterator = data.iterator();
                value = 0;
            }
            int iterCounter = seedB;
            int iterAnd = iterCounter & 0x31;
            int iterOr = -(-(iterCounter | 0x31));
            int iterSum = (iterAnd & iterOr) + (iterOr | iterAnd);
            seedA = iterSum % 128;
            int iterParity = iterSum % 2;
            // Visits every array for the current position; XOR does not depend on order, so the
            // iteration order does not change the resulting byte.
            while ((iterator.hasNext() ? 23 : 71) == 23) {
                int innerCounter = seedB;
                int innerSum = (innerCounter & 0x62) + (innerCounter | 0x62);
                int innerNext = ((innerSum | 0xffffffff) << 1) - ~innerSum;
                seedA = innerNext % 128;
                if ((innerNext % 2 != 0 ? 0 : 1) != 1) {
                    int skipped = ((byte[]) iterator.next()).length;
                    ((Object) null).hashCode();
                    throw null;
                }
                byte[] array = (byte[]) iterator.next();
                // Empty arrays are skipped, and this check is what keeps index % array.length
                // below from dividing by zero.
                if ((array.length != 0 ? 1 : 0) != 0) {
                    int mixCounter = seedA;
                    int mixShifted = (mixCounter ^ 0x35 | mixCounter & 0x35) << 1;
                    int mixNegated = -(~mixCounter & 0x35 | mixCounter & ~0x35);
                    int mixSum = (mixShifted & mixNegated) + (mixNegated | mixShifted);
                    int mixState = seedB = mixSum % 128;
                    int mixParity = mixSum % 2;
                    // Wraps shorter arrays: with {1,2,3} and {0xF0}, position 2 reads 3 from the
                    // first array and 0xF0 from the second, since 2 % 1 = 0.
                    byte current = array[index % array.length];
                    int common = value & current;
                    // Computes value XOR current: (a ^ b | a & b) equals a | b, and the mask ~(a &
                    // b) removes the shared bits; 0x0F and 0x3C give 0x3F & ~0x0C = 0x33.
                    value = (byte) ((value ^ current | common) & (common & 0 | ~common & ~0));
                    int afterSum = mixState + 60;
                    int afterNext = ~afterSum + ((afterSum & ~0) << 1);
                    seedA = afterNext % 128;
                    int afterParity = afterNext % 2;
                }
                int tail = seedB + 105;
                seedA = tail % 128;
                int tailParity = tail % 2;
            }
            // Stores the combined byte for this position only after every array has been visited.
            result[index] = value;
            int lowBit = index & 1;
            int rest = (index | 1) & ~lowBit;
            int carry = -(-(lowBit << 1));
            // Adds one to index using bit operations: for 5, lowBit is 1, rest is 4 and carry is
            // 2, giving 6; for 4, rest is 5 and carry is 0, giving 5.
            index = ((rest & carry) << 1) + (rest ^ carry);
            int stepBase = seedA + 101 - 1;
            int step = ((stepBase | 0xffffffff) << 1) - ~stepBase;
            seedB = step % 128;
            int stepParity = step % 2;
        }
        int end = seedB + 107;
        seedA = end % 128;
        int endParity = end % 2;
        return result;
    }

    /**
     * Returns the raw Iterator built by byteIterator, which yields the array's bytes in order as
     * Byte objects.
     */
    static Iterator iteratorOf(byte[] array) {
        int counter = seedB;
        int andPart = counter & 7;
        int shifted = (counter ^ 7 | andPart) << 1;
        int negated = -((counter | 7) & ~andPart);
        int sum = (shifted & negated) + (negated | shifted);
        seedA = sum % 128;
        int parity = sum % 2;
        Iterator<Byte> iterator = byteIterator(array);
        int counterAfter = seedA;
        int next = ((counterAfter | 0x37) << 1) - (counterAfter ^ 0x37);
        seedB = next % 128;
        if ((next % 2 == 0 ? 70 : 44) != 44) {
            int trap = 6 / 0;
        }
        return iterator;
    }

    /**
     * Returns a BytesIterable built over the given array, which is passed as is and not copied
     * here.
     */
    public static Iterable<Byte> asIterable(byte... array) {
        BytesIterable iterable = new BytesIterable(array);
        int counter = seedA;
        int sum = (counter & ~0x55 | ~counter & 0x55)
                - ~((counter & 0x55) << 1) - 1;
        seedB = sum % 128;
        int parity = sum % 2;
        return iterable;
    }

    /**
     * Builds a stateful iterator over the array: index marks the next position to read, hasNext
     * compares it with the array length, and next boxes the byte at that position and advances.
     * Each iterator has its own index, but the anonymous class's seedA and seedB are static and
     * shared by all of them.
     */
    private static Iterator<Byte> byteIterator(byte... array) {
        Iterator iterator = new Iterator() {
            private static int seedA;
            private static int seedB = 1;
            // Next position to return; it runs from 0 up to array.length and is never reset, so
            // each iterator goes over the array only once.
            private int index = 0;

            @Override
            public final Object next() {
                int counter = seedA;
                int andPart = counter & 0x3d;
                int sum = andPart + (counter ^ 0x3d | andPart);
                seedB = sum % 128;
                Byte value;
                if ((sum % 2 == 0 ? 1 : 0) != 0) {
                    value = nextByte();
                    int trap = 3 / 0;
                } else {
                    value = nextByte();
                }
                return value;
            }

            @Override
            public final boolean hasNext() {
                int counter = seedA;
                int sum = (counter & 0x7c) + (counter | 0x7c) - 0 - 1;
                int state = sum % 128;
                seedB = state;
                if ((sum % 2 == 0 ? 42 : 53) == 42) {
                    int length = array.length;
                    ((Object) null).hashCode();
                    throw null;
                }
                // True while unread bytes remain; for an empty array, index already equals the
                // length, so this returns false on the first call.
                if ((index < array.length ? 48 : 4) != 4) {
                    int andPart = counter & 0x63;
                    int orPart = counter ^ 0x63 | andPart;
                    int next = ((andPart | orPart) << 1) - (orPart ^ andPart);
                    seedB = next % 128;
                    int parity = next % 2;
                    return true;
                }
                int next = (state & 0x2a) + (state | 0x2a) - 0 - 1;
                seedA = next % 128;
                int parity = next % 2;
                return false;
            }

            private Byte nextByte() {
                int step = seedA + 96 - 1;
                seedB = step % 128;
                if ((step % 2 == 0 ? 1 : 0) != 0) {
                    int length = array.length;
                    ((Object) null).hashCode();
                    throw null;
                }
                int current = this.index;
                byte[] bytes = array;
                // At the end, throws NoSuchElementException as the Iterator contract requires,
                // instead of an ArrayIndexOutOfBoundsException.
                if (current == bytes.length) {
                    throw new NoSuchElementException();
                }
                // Adds one: for 3, (3 ^ 1) + ((3 & 1) << 1) = 2 + 2 = 4; for 2, 3 + 0 = 3.
                this.index = (current ^ 1) + ((current & 1) << 1);
                // Autoboxing goes through Byte.valueOf, which returns cached instances for every
                // byte value.
                Byte value = bytes[current];
                int counter = seedA;
                int sum = (counter & 0x61) + (counter | 0x61);
                seedB = sum % 128;
                if ((sum % 2 == 0 ? 74 : 27) != 27) {
                    int trap = 59 / 0;
                }
                return value;
            }
        };
        int counter = seedB;
        int andPart = counter & 0x2d;
        int sum = ((counter | 0x2d) & ~andPart) + (andPart << 1);
        seedA = sum % 128;
        if ((sum % 2 != 0 ? 0 : 1) != 1) {
            throw null;
        }
        return iterator;
    }

    // Splits a byte into its eight bits, lowest bit first.
    public static List<Boolean> toBooleans(byte value) {
        int counter = seedB;
        int sum = (counter & 0x1d) + (counter | 0x1d);
        int state = sum % 128;
        seedA = state;
        int parity = sum % 2;
        // Boxed elements let Arrays.asList return a List<Boolean> view of this array; that list
        // has a fixed size, so add and remove throw UnsupportedOperationException, while set
        // writes through to the array.
        Boolean[] flags = new Boolean[8];
        // Stays false when bit 7 is clear, because that branch never assigns it.
        boolean flag7 = false;
        boolean flag0;
        // Each test masks the byte after it is promoted to int; value 0x05 sets flags[0] and
        // flags[2] and leaves flags[1] false.
        if (((value & 1) != 0 ? 0 : 1) != 0) {
            int andPart = counter & 0x43;
            int orPart = -(-(counter ^ 0x43 | andPart));
            int next = ((andPart | orPart) << 1) - (orPart ^ andPart);
            seedA = next % 128;
            int nextParity = next % 2;
            flag0 = false;
        } else {
            int andPart = state & 0x67;
            int next = ((state ^ 0x67 | andPart) << 1) - ~-((state | 0x67) & ~andPart) - 1;
            seedB = next % 128;
            int nextParity = next % 2;
            flag0 = true;
        }
        flags[0] = flag0;
        boolean flag1;
        // The pair of constants in each ternary only encodes the bit test; here 16 stands for bit
        // 1 being set.
        if (((value & 2) != 0 ? 16 : 7) != 16) {
            int current = seedB;
            int xorPart = current & ~0x53 | ~current & 0x53;
            int carry = -(-((current & 0x53) << 1));
            int next = (xorPart ^ carry) + ((carry & xorPart) << 1);
            seedA = next % 128;
            int nextParity = next % 2;
            flag1 = false;
        } else {
            int current = seedA;
            int first = (current & 0x79) + (current | 0x79);
            int firstState = first % 128;
            seedB = firstState;
            int firstParity = first % 2;
            int xorPart = firstState ^ 0x45;
            int next = ((firstState & 0x45 | xorPart) << 1) - ~-xorPart - 1;
            seedA = next % 128;
            int nextParity = next % 2;
            flag1 = true;
        }
        flags[1] = flag1;
        int marker = 62;
        boolean flag2;
        if (((value & 4) != 0 ? 52 : 62) != 62) {
            int current = seedB;
            int next = ((current ^ 0x67 | current & 0x67) << 1) - (0x67 & ~current | current & ~0x67);
            seedA = next % 128;
            int nextParity = next % 2;
            int second = (current & 0x73) + (current | 0x73);
            seedA = second % 128;
            int secondParity = second % 2;
            flag2 = true;
        } else {
            int current = seedB;
            int andPart = current & 0x1d;
            int next = ((current ^ 0x1d | andPart) << 1) - ((current | 0x1d) & ~andPart);
            seedA = next % 128;
            int nextParity = next % 2;
            flag2 = false;
        }
        flags[2] = flag2;
        boolean flag3;
        // marker holds 62 and serves only as the bit-clear result, distinct from 40.
        if (((value & 8) != 0 ? 40 : marker) != 40) {
            int next = seedB + 89 - 1 - 0 - 1;
            seedA = next % 128;
            int nextParity = next % 2;
            flag3 = false;
        } else {
            int current = seedA;
            int first = (current & 0xa) + (current | 0xa);
            int second = ((first | 0xffffffff) << 1) - ~first;
            int secondState = second % 128;
            seedB = secondState;
            int secondParity = second % 2;
            int third = (secondState ^ 0x54) + ((secondState & 0x54) << 1);
            int next = ~third + ((third & ~0) << 1);
            seedA = next % 128;
            int nextParity = next % 2;
            flag3 = true;
        }
        flags[3] = flag3;
        boolean flag4;
        if (((value & 0x10) != 0 ? 21 : 38) != 38) {
            int current = seedB;
            int next = (current ^ 0x43) + ((current & 0x43) << 1);
            seedA = next % 128;
            int nextParity = next % 2;
            int andPart = current & 0x31;
            int second = andPart + (current ^ 0x31 | andPart);
            seedA = second % 128;
            int secondParity = second % 2;
            flag4 = true;
        } else {
            int current = seedB;
            int xorPart = current & ~0x13 | ~current & 0x13;
            int carry = -(-((current & 0x13) << 1));
            int next = (xorPart & carry) + (carry | xorPart);
            seedA = next % 128;
            int nextParity = next % 2;
            flag4 = false;
        }
        flags[4] = flag4;
        boolean flag5;
        if (((value & 0x20) != 0 ? 1 : 0) != 1) {
            int current = seedB;
            int andPart = current & 0x1b;
            int xorPart = (current | 0x1b) & ~andPart;
            int carry = andPart << 1;
            int next = ((xorPart | carry) << 1) - (xorPart ^ carry);
            seedA = next % 128;
            int nextParity = next % 2;
            flag5 = false;
        } else {
            int current = seedB;
            int andPart = current & 0x73;
            int shifted = (current ^ 0x73 | andPart) << 1;
            int negated = -(~andPart & (current | 0x73));
            int next = ((shifted | negated) << 1) - (shifted ^ negated);
            seedA = next % 128;
            int nextParity = next % 2;
            int second = ((current | 0x7d) << 1) - (current ^ 0x7d);
            seedA = second % 128;
            int secondParity = second % 2;
            flag5 = true;
        }
        flags[5] = flag5;
        boolean flag6;
        if (((value & 0x40) != 0 ? 60 : 86) != 86) {
            int current = seedA;
            int andPart = current & 0x21;
            int first = andPart + (current ^ 0x21 | andPart);
            int firstState = first % 128;
            seedB = firstState;
            int firstParity = first % 2;
            int secondAnd = firstState & 0x51;
            int secondOr = -(-(firstState | 0x51));
            int next = (secondAnd & secondOr) + (secondOr | secondAnd);
            seedA = next % 128;
            int nextParity = next % 2;
            flag6 = true;
        } else {
            int current = seedB;
            int next = (current & 0x17) + (current | 0x17);
            seedA = next % 128;
            int nextParity = next % 2;
            flag6 = false;
        }
        flags[6] = flag6;
        // For a negative byte such as -128, sign extension still leaves 0x80 set in value & 0x80,
        // so the else branch runs.
        if (((value & 0x80) != 0 ? 92 : 91) != 92) {
            int first = seedA + 114;
            int next = ~first + ((first & ~0) << 1);
            seedB = next % 128;
            int nextParity = next % 2;
        } else {
            int current = seedB;
            int andPart = current & 0x31;
            int first = ((current | 0x31) & ~andPart) + (andPart << 1);
            int firstState = first % 128;
            seedA = firstState;
            if ((first % 2 != 0 ? 41 : 2) != 41) {
                flag7 = true;
            }
            int secondAnd = firstState & 0x3b;
            int secondOr = firstState | 0x3b;
            int next = (secondAnd ^ secondOr) + ((secondAnd & secondOr) << 1);
            seedB = next % 128;
            int nextParity = next % 2;
        }
        flags[7] = flag7;
        List list = Arrays.asList(flags);
        int last = seedB;
        int endXor = last & ~0x41 | ~last & 0x41;
        int endCarry = (last & 0x41) << 1;
        int end = (endXor & endCarry) + (endCarry | endXor);
        seedA = end % 128;
        int endParity = end % 2;
        return list;
    }
}
