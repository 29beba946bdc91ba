/*
 * Walks an iterator of iterators as one flat sequence, skipping inner iterators that are empty.
 * current holds the inner iterator being drained. Both hasNext and next move outer forward past
 * empty inners, so hasNext may consume elements of outer but never takes an element from an inner.
 * remove is passed to whichever inner iterator is current. The static counters are shared across
 * all instances.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FlatteningIterator<E> implements Iterator<E> {

    /**
     * Convenience form taking an Iterable of iterators; its iterator() is called once, here.
     */
    public static <E> Iterator<E> flatten(Iterable<Iterator<E>> source) {
        int i = state + 74 - 1;
        spare = i % 128;
        Iterator<E> iterator = flatten(source.iterator());
        if (i % 2 != 0) {
            int i1 = 45 / 0;
        }
        int i2 = (spare ^ 5) + ((spare & 5) << 1);
        state = i2 % 128;
        int i3 = i2 % 2;
        return iterator;
    }

    /**
     * Wraps outer without reading from it; nothing is pulled until the first hasNext or next call.
     */
    public static <E> Iterator<E> flatten(Iterator<Iterator<E>> source) {
        int i = (state & 21) + (state | 21);
        spare = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return new FlatteningIterator(source);
    }

    // counters stepped on every call; their parity picks the guard branches
    private static int state = 1;
    /**
     * Source of inner iterators, advanced only as far as needed to reach one with an element.
     */
    private final Iterator<Iterator<E>> outer;
    private static int spare = 0;
    /**
     * Inner iterator being drained; null until the first inner is taken from outer.
     */
    private Iterator<E> current;

    private FlatteningIterator(Iterator<Iterator<E>> outer) {
        this.outer = outer;
    }

    @Override
    public boolean hasNext() {
        int i = (spare & 97) + (spare | 97);
        state = i % 128;
        int i2 = i % 2;
        // Fast path: the current inner still has elements, so outer is left untouched.
        if (!(current == null)) {
            int i3 = (state & 33) + (state | 33);
            spare = i3 % 128;
            if (i3 % 2 != 0) {
                current.hasNext();
                throw null;
            }
            if (current.hasNext()) {
                int i4 = (spare & 125) + (spare | 125);
                state = i4 % 128;
                int i5 = i4 % 2;
                int i6 = (spare & 41) + (spare | 41);
                state = i6 % 128;
                if (i6 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return true;
            }
        }
        // Pulls inners until one has an element. For example, with inners [], [], [x] the loop
        // takes all three and returns true with current on the third; the empty inners are dropped
        // for good.
        while (outer.hasNext()) {
            int i7 = (state & 77) + (state | 77);
            spare = i7 % 128;
            int i8 = i7 % 2;
            current = outer.next();
            if (current.hasNext()) {
                int i9 = (spare & 13) + (spare | 13);
                state = i9 % 128;
                int i10 = i9 % 2;
                int i11 = (state & 31) + (state | 31);
                spare = i11 % 128;
                int i12 = i11 % 2;
                return true;
            }
        }
        int i13 = (state & 37) + (state | 37);
        spare = i13 % 128;
        int i14 = i13 % 2;
        // Both current and outer are exhausted, so repeated calls keep returning false.
        return false;
    }

    @Override
    public E next() {
        int i = (state & 71) + (state | 71);
        spare = i % 128;
        if (i % 2 != 0) {
            int i1 = 56 / 0;
        }
        // Repeats the search hasNext does, so next works without a prior hasNext call.
        if (!(current == null)) {
            if (current.hasNext()) {
                int i2 = (spare & 51) + (spare | 51);
                state = i2 % 128;
                int i3 = i2 % 2;
                E next = current.next();
                int i4 = (state & 119) + (state | 119);
                spare = i4 % 128;
                int i5 = i4 % 2;
                return next;
            }
        }
        while (outer.hasNext()) {
            int i6 = (spare & 111) + (spare | 111);
            state = i6 % 128;
            int i7 = i6 % 2;
            current = outer.next();
            if (current.hasNext()) {
                int i8 = (spare & 33) + (spare | 33);
                state = i8 % 128;
                Iterator<E> it = current;
                if (i8 % 2 == 0) {
                    it.next();
                    throw null;
                }
                E next = it.next();
                int i9 = (state & 107) + (state | 107);
                spare = i9 % 128;
                int i10 = i9 % 2;
                return next;
            }
        }
        // Reached once current and every remaining inner from outer are drained.
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        int i = (spare ^ 25) + ((spare & 25) << 1);
        state = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // No inner has been taken yet, so there is nothing to remove from.
        if (current == null) {
            throw new IllegalStateException();
        }
        // The inner iterator decides whether removal is supported and allowed at this point.
        current.remove();
        int i2 = ((spare | 101) << 1) - (spare ^ 101);
        state = i2 % 128;
        int i3 = i2 % 2;
    }
}
