/*
 * Finds the first element of an Iterable that a predicate accepts and wraps it in a Maybe, or
 * returns an empty Maybe when none matches. filter takes a new iterator from the Iterable and
 * hands it to filterIterator, which reads it in order and stops at the first match. Both methods
 * also rewrite the class's static fields on each step.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

public final class Filters {

    /**
     * Static, so one pair is shared by every call on every thread.
     */
    private static int state = 0;
    private static int scratch = 1;

    public static <T> Maybe<T> filter(final Iterable<T> iterable, final Transform<? super T, Boolean> mapper) {
        int i = scratch;
        int i2 = (i ^ 79) + ((i & 79) << 1);
        state = i2 % 128;

        boolean z = i2 % 2 != 0;
        // The scan consumes this iterator, and it is not reused after the call.
        Iterator<T> it = iterable.iterator();
        if (z) {
            filterIterator(it, mapper);
            throw null;
        }
        Maybe<T> filterIterator = filterIterator(it, mapper);
        int i3 = scratch;
        int i4 = i3 & 19;
        state = (i4 + (i3 ^ 19 | i4)) % 128;
        return filterIterator;
    }

    // Returns the first element accepted by the predicate, or the empty result when none is.
    private static <T> Maybe<T> filterIterator(final Iterator<T> it, final Transform<? super T, Boolean> predicate) {
        while (it.hasNext()) {
            int i = scratch;
            int i2 = (i & -118) | ((~i) & 117);
            int i3 = (i & 117) << 1;
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            state = i4 % 128;
            if (i4 % 2 != 0) {
                predicate.apply(it.next()).booleanValue();
                ((Object) null).hashCode();
                throw null;
            }
            // next is called once per loop pass, so each element is tested once in iteration
            // order. For example, with [a, b] where a matches, a is returned and b is never read.
            T next = it.next();
            // The predicate's Boolean is unboxed here, so a null result throws
            // NullPointerException.
            if (predicate.apply(next).booleanValue()) {
                int i5 = state;
                int i6 = ((i5 ^ 109 | i5 & 109) << 1) - (i5 ^ 109);
                scratch = i6 % 128;
                Maybe found = Maybe.of(next);
                int i7 = state;
                int i8 = ((i7 | 28) << 1) - (i7 ^ 28) - 1;
                scratch = i8 % 128;
                if (i8 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return found;
            }
            int i9 = scratch;
            int i10 = i9 & 75;
            int i11 = ((i9 | 75) & ~i10) - ~(i10 << 1) - 1;
            state = i11 % 128;
        }
        // Reached once the iterator is exhausted with no match, and at once for an empty iterable.
        Maybe<T> empty = Maybe.empty();
        int i12 = state;
        scratch = (((i12 | 55) << 1) - (i12 ^ 55)) % 128;
        return empty;
    }
}
