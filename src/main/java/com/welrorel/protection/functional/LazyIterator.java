/*
 * Cycles through an Iterable without end. Whenever the current iterator is exhausted, hasNext or
 * next asks the iterable for a new iterator and carries on from it, so a non-empty iterable is
 * traversed again and again. The iterable and current iterator belong to each instance, while the
 * static fields are shared by all instances.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

// Iterator that starts over from the beginning of the iterable once it is exhausted.
public final class LazyIterator<E> implements Iterator<E> {
    private static int state = 0;
    private static int scratch = 1;
    private final Iterable<E> iterable;
    /**
     * Replaced each time it is found exhausted. remove always acts on whichever iterator is
     * current.
     */
    private Iterator<E> iterator;

    /**
     * The constructor is private, so instances are built only here. It takes the first iterator
     * from the iterable eagerly.
     */
    public static <E> Iterator<E> of(final Iterable<E> iterable) {
        LazyIterator<E> y = new LazyIterator<>(iterable);
        int i = scratch;
        int i2 = i & 105;
        int i3 = (i | 105) & ~i2;
        int i4 = i2 << 1;
        state = ((i3 & i4) + (i3 | i4)) % 128;
        return y;
    }

    private LazyIterator(Iterable<E> iterable) {
        this.iterable = iterable;
        this.iterator = iterable.iterator();
    }

    public final boolean hasNext() {
        int i = scratch;
        int i2 = i & 115;
        int i3 = i ^ 115 | i2;
        state = ((i2 & i3) + (i3 | i2)) % 128;
        // The iterator is refreshed before the answer is given. hasNext is therefore false only
        // when a new iterator is empty too: always false for an empty list, and always true for
        // [x].
        if (!this.iterator.hasNext()) {
            int i4 = scratch;
            int i5 = (i4 ^ 34) + ((i4 & 34) << 1);
            state = (((i5 | -1) << 1) - ~i5) % 128;
            this.iterator = this.iterable.iterator();
            state = (scratch + 116 - 1) % 128;
        }
        boolean hasNext = this.iterator.hasNext();
        int i8 = scratch;
        int i9 = i8 | 81;
        int i10 = (i9 << 1) - (~(i8 & 81) & i9);
        state = i10 % 128;
        if (i10 % 2 != 0) {
            throw null;
        }
        return hasNext;
    }

    public final E next() {
        int i = state;
        int i2 = (i & 25) + (i | 25);
        scratch = i2 % 128;
        // next refreshes on its own, so it works without a prior hasNext. With [a, b], successive
        // calls return a, b, a, b and so on. If the new iterator is also empty, its own next
        // decides what happens.
        if (!this.iterator.hasNext()) {
            int i5 = scratch;
            int i6 = i5 & 81;
            int i7 = (i5 | 81) & ~i6;
            int i8 = i6 << 1;
            state = ((i7 & i8) + (i7 | i8)) % 128;
            this.iterator = this.iterable.iterator();
            int i9 = scratch;
            int i10 = (i9 ^ 53 | i9 & 53) << 1;
            int i11 = -(i9 ^ 53);
            state = (((i10 | i11) << 1) - (i11 ^ i10)) % 128;
        }
        E next = this.iterator.next();
        int i12 = state;
        int i13 = i12 & 43;
        int i14 = (i12 ^ 43 | i13) << 1;
        int i15 = -((i12 | 43) & ~i13);
        scratch = ((i14 & i15) + (i15 | i14)) % 128;
        return next;
    }

    public final void remove() {
        int i = state + 45 - 1;
        int i2 = (i & ~0) + (i | -1);
        scratch = i2 % 128;
        if (i2 % 2 == 0) {
            this.iterator.remove();
            throw null;
        }
        // Delegated to the current iterator, so this removes from the iterable itself where that
        // iterator supports it.
        this.iterator.remove();
    }
}
