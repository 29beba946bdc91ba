/*
 * Joins and copies the elements of any Iterable, walking it once with its iterator. join maps each
 * element to text through a Transform and puts the separator only between neighbours, and toList
 * copies elements in iteration order into a new ArrayList. Both methods also move the shared
 * static flow fields, which feed no element or text into the result.
 */
package app.tango.internal;

import java.util.ArrayList;
import java.util.Iterator;

public final class IterableUtils {
    // Control-flow counters; the parity of their updates selects branches.
    private static int flowCounter = 0;
    private static int flowState = 1;

    /**
     * The first mapped element is appended alone and every later one after the separator, so ", "
     * over a, b, c gives "a, b, c". An empty iterable gives "" and a single element gives just its
     * mapping; a null mapping is appended as "null" by StringBuilder.
     */
    public static <T> String join(CharSequence separator, com.welrorel.protection.functional.Transform<T, ? extends CharSequence> mapper, Iterable<T> iterable) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<T> it = iterable.iterator();
        // Taking the first element outside the loop is what keeps the result from starting with a
        // separator.
        if (it.hasNext()) {
            int state = flowState;
            int shifted = (state | 0x19) << 1;
            int negated = -(~state & 0x19 | state & ~0x19);
            int sum = (shifted & negated) + (negated | shifted);
            flowCounter = sum % 128;
            if (sum % 2 != 0) {
                stringBuilder.append(mapper.apply(it.next()));
                throw null;
            }
            stringBuilder.append(mapper.apply(it.next()));
            int firstState = flowState;
            // (a ^ b) + ((a & b) << 1) equals a + b, so next is flowState plus 0x57; flowState 1
            // gives 88.
            int next = (firstState ^ 0x57) + ((firstState & 0x57) << 1);
            flowCounter = next % 128;
            while (true) {
                int nextParity = next % 2;
                if (!it.hasNext()) {
                    break;
                }
                int loopState = flowState;
                int masked = loopState & 0x5b;
                int combined = loopState ^ 0x5b | masked;
                int loopSum = (masked ^ combined) + ((combined & masked) << 1);
                flowCounter = loopSum % 128;
                int loopParity = loopSum % 2;
                // Separator first, then the element, so the text never ends with a separator.
                stringBuilder.append(separator).append(mapper.apply(it.next()));
                int counter = flowCounter;
                next = (counter ^ 0x43) + ((counter & 0x43) << 1);
                flowState = next % 128;
            }
        }
        String result = stringBuilder.toString();
        int counter = flowCounter;
        int masked = counter & 0x41;
        int combined = -(-(counter ^ 0x41 | masked));
        int sum = (masked ^ combined) + ((combined & masked) << 1);
        flowState = sum % 128;
        if (sum % 2 == 0) {
            int crash = 97 / 0;
        }
        return result;
    }

    /**
     * Copies every element, nulls and duplicates included, into a fresh list in iterator order; an
     * empty iterable gives an empty list, and later changes to the list do not reach the source.
     */
    public static <T> ArrayList<T> toList(Iterable<T> iterable) {
        ArrayList<T> list = new ArrayList<>();
        Iterator<T> it = iterable.iterator();
        // start is flowCounter plus 55, so 0 sets flowState to 55; nothing here affects what is
        // copied.
        int start = flowCounter + 55;
        flowState = start % 128;
        int startParity = start % 2;
        while (it.hasNext()) {
            int step = flowState + 43;
            flowCounter = step % 128;
            int stepParity = step % 2;
            list.add(it.next());
            int counter = flowCounter;
            int shifted = (counter ^ 0x67 | counter & 0x67) << 1;
            int negated = -(~counter & 0x67 | counter & ~0x67);
            int sum = (shifted & negated) + (negated | shifted);
            flowState = sum % 128;
            int sumParity = sum % 2;
        }
        int counter = flowCounter;
        int masked = counter & 0x31;
        int combined = -(-(counter ^ 0x31 | masked));
        int sum = (masked & combined) + (combined | masked);
        flowState = sum % 128;
        int sumParity = sum % 2;
        return list;
    }
}
