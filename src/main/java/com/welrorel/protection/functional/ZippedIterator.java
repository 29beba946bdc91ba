/*
 * Walks two iterators in step and yields a Pair of their next elements each time. It stops as soon
 * as either source runs out, so the output is as long as the shorter input. zip is the only way to
 * build one; next delegates to nextPair, and remove removes from both sources. Two static
 * counters, shared by all instances, change on most calls and stay within 0..127.
 */
package com.welrorel.protection.functional;

import com.welrorel.protection.model.Pair;

import java.util.Iterator;

/**
 * Implements the raw Iterator type, so next returns Object; zip hands the instance out as
 * Iterator<Pair<E1, E2>> through an unchecked conversion.
 */
public final class ZippedIterator<E1, E2> implements Iterator {
    /**
     * Shared by every ZippedIterator; each update adds a constant through bitwise rewrites and
     * reduces the sum modulo 128. For example, hasNext's last step with state 1 sets stateNext to
     * 1 + 103 = 104.
     */
    private static int state = 1;
    private static int stateNext;
    private final Iterator<E1> iterator1;
    private final Iterator<E2> iterator2;

    @Override // java.util.Iterator
    public final Object next() {
        int i = state + 15 - 1;
        int i2 = ((i | -1) << 1) - ~i;
        stateNext = i2 % 128;
        if ((i2 % 2 != 0 ? '%' : ',') == '%') {
            nextPair();
            throw null;
        }
        // Delegates to nextPair, which calls next on both sources without checking them first, so
        // when either source is exhausted its own next throws.
        Pair<E1, E2> nextPair = nextPair();
        int current = state;
        int i3 = current & 19;
        int i4 = (current ^ 19 | i3) << 1;
        int i5 = -((current | 19) & ~i3);
        int i6 = (i4 & i5) + (i5 | i4);
        stateNext = i6 % 128;
        if (i6 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return nextPair;
    }

    /**
     * The only factory, since the constructor is private; the two sources are kept by reference,
     * so advancing them elsewhere also advances this iterator.
     */
    public static <E1, E2> Iterator<Pair<E1, E2>> zip(Iterator<E1> iterator1, Iterator<E2> iterator2) {
        ZippedIterator zipped = new ZippedIterator<>(iterator1, iterator2);
        int next = stateNext;
        int i = (next ^ 68) + ((next & 68) << 1);
        int i2 = ~i + ((i & ~0) << 1);
        state = i2 % 128;
        int i3 = i2 % 2;
        return zipped;
    }

    private ZippedIterator(Iterator<E1> iterator1, Iterator<E2> iterator2) {
        this.iterator1 = iterator1;
        this.iterator2 = iterator2;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int i = ((state + 84) - 1) % 128;
        stateNext = i;
        if ((i % 2 != 0 ? '2' : '6') != '6') {
            this.iterator1.hasNext();
            throw null;
        }
        // iterator2 is asked only when iterator1 has more, and true comes back only when both do;
        // for example, sources of 3 and 5 elements give three pairs.
        if ((this.iterator1.hasNext() ? 4 : 2) == 4) {
            int next = stateNext;
            int i2 = (next & 21) + (next | 21);
            state = i2 % 128;
            int i3 = i2 % 2;
            if ((this.iterator2.hasNext() ? '/' : '&') != '&') {
                int current = state;
                int i4 = current & ~23 | ~current & 23;
                int i5 = -(-((current & 23) << 1));
                int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                int i8 = i6 % 128;
                stateNext = i8;
                int i9 = i6 % 2;
                int i10 = ((i8 | 6) << 1) - (i8 ^ 6) - 1;
                state = i10 % 128;
                if (i10 % 2 == 0) {
                    throw null;
                }
                return true;
            }
        }
        int current = state;
        int i11 = current & 103;
        int i12 = -(-(current | 103));
        int i13 = (i11 & i12) + (i12 | i11);
        stateNext = i13 % 128;
        int i14 = i13 % 2;
        return false;
    }

    private Pair<E1, E2> nextPair() {
        int next = stateNext;
        int i = next & 109;
        int i2 = -(-(next ^ 109 | i));
        int i3 = (i & i2) + (i2 | i);
        state = i3 % 128;
        Pair y;
        if (i3 % 2 == 0) {
            // iterator1.next runs before iterator2.next, so if the second source is empty, the
            // first has already moved on by one element.
            y = Pair.of(this.iterator1.next(), this.iterator2.next());
            int i4 = 29 / 0;
        } else {
            y = Pair.of(this.iterator1.next(), this.iterator2.next());
        }
        int next2 = stateNext;
        int i5 = next2 & 113;
        int i6 = ((next2 | 113) & ~i5) - ~-(-(i5 << 1)) - 1;
        state = i6 % 128;
        int i7 = i6 % 2;
        return y;
    }

    @Override // java.util.Iterator
    public final void remove() {
        int i = ((stateNext + 90) - 1) % 128;
        state = i;
        int i2 = i % 2;
        // Removes the last element returned from each source, iterator1 first; if that removal
        // throws, iterator2 is left unchanged.
        this.iterator1.remove();
        this.iterator2.remove();
        int i3 = stateNext;
        int i4 = i3 & 43;
        int i5 = (i3 ^ 43) | i4;
        int i6 = (i4 & i5) + (i5 | i4);
        state = i6 % 128;
        int i7 = i6 % 2;
    }
}
