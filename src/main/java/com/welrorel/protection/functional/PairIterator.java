/*
 * Groups consecutive elements of a source iterator into pairs (first, second). pending buffers an
 * element that hasNext read ahead. takePair either uses that element or reads a new first one,
 * then reads the second and clears pending. hasNext answers true only when a whole pair is
 * available, so an odd trailing element is read but never returned. A null first element of a pair
 * fails with NullPointerException.
 */
package com.welrorel.protection.functional;

import java.util.Objects;
import com.welrorel.protection.model.Pair;

import java.util.Iterator;

/**
 * Iterates over a source sequence of E and generates a paired sequence of (E, E);
 * <p>
 * input sequence e1, e2, e3, e4, e5, e6, ...en
 * will generate {[e1, e2], [e3, e4], [e5, e6], ....[en-1, en]}
 */
public final class PairIterator<E> implements Iterator<Pair<E, E>> {
    private final Iterator<E> source;
    /**
     * Element read ahead by hasNext as the first of the next pair; null when nothing is buffered.
     */
    private E pending;
    // counters stepped on every call; their parity picks the guard branches
    private static int state = 1;
    private static int spare = 0;

    public static <E> Iterator<Pair<E, E>> of(Iterator<E> source) {
        int i = (state & 31) + ((state ^ 31) | (state & 31)) + 0;
        spare = i % 128;
        int i2 = i % 2;
        return new PairIterator(source);
    }

    private PairIterator(Iterator<E> source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        int i = (spare & 53) + (spare | 53) + 1 - 1;
        state = i % 128;
        boolean exhausted;
        if ((i % 2 == 0 ? '+' : 'M') == 'M') {
            // exhausted is true exactly when the source has no more elements; a buffered pending
            // element then cannot form a pair, so false is returned.
            exhausted = (!source.hasNext() ? 'S' : (char) 0) != 0;
        } else {
            exhausted = (!source.hasNext() ? 'S' : ',') != ',';
            int i1 = 80 / 0;
        }
        if (exhausted) {
            int i9 = ((state | 55) << 1) - (state ^ 55);
            spare = i9 % 128;
            int i10 = i9 % 2;
            return false;
        }
        if (!(pending != null)) {
            int i2 = (state & 29) + (state | 29);
            spare = i2 % 128;
            int i3 = i2 % 2;
            // Reads ahead the first element, and the answer is whether a second follows. For
            // example, with source [a, b, c] after the pair (a, b), this buffers c, finds nothing
            // more and returns false.
            pending = Objects.requireNonNull(source.next());
            boolean more = source.hasNext();
            int i4 = spare + 29 - 1 - 1;
            state = i4 % 128;
            if (i4 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return more;
        }
        // pending is buffered and the source still has an element, so a full pair is ready and
        // nothing is read.
        int i5 = ((state | 1) << 1) - (state ^ 1);
        spare = i5 % 128;
        int i6 = i5 % 2;
        return true;
    }

    private Pair<E, E> takePair() {
        Pair<E, E> pair;
        int i = (spare & 119) + (spare | 119);
        state = i % 128;
        int i2 = i % 2;
        // When no hasNext came first, the first element is read here.
        if (pending == null) {
            int i3 = (spare & 123) + (spare | 123) - 0;
            state = i3 % 128;
            int i4 = i3 % 2;
            pending = Objects.requireNonNull(source.next());
            int i5 = (state & 25) + (state | 25);
            spare = i5 % 128;
            int i6 = i5 % 2;
        }
        // The second element is used as the source returns it, null included; if the source is
        // empty, the source's own exception propagates.
        pair = Pair.of(pending, source.next());
        // Clearing pending makes the next hasNext read a fresh first element.
        pending = null;
        int i7 = (spare & 43) + (spare | 43);
        state = i7 % 128;
        int i8 = i7 % 2;
        return pair;
    }


    @Override
    public Pair<E, E> next() {
        int i = (state & 13) + (state | 13);
        spare = i % 128;
        if (i % 2 != 0) {
            takePair();
            throw null;
        }
        Pair<E, E> pair = takePair();
        int i2 = (spare & 29) + (spare | 29);
        state = i2 % 128;
        int i3 = i2 % 2;
        return pair;
    }

    @Override
    public void remove() {
        // Removal is not supported; every call throws.
        throw new IllegalStateException();
    }
}
