/*
 * Presents a source iterable as a view of its elements passed through a transform. The two map
 * overloads build the view from an Iterable or from varargs. Each iterator() call asks the source
 * for a fresh iterator and combines it with the transform through MappingIterator.map. The static
 * counters are shared by every instance.
 */
package com.welrorel.protection.functional;

import java.util.Arrays;
import java.util.Iterator;

public final class MappedIterable<F, T> implements Iterable<T> {

    public static <F, T> Iterable<T> map(Transform<F, T> transform, Iterable<F> source) {
        int i = (state ^ 83) + ((state & 83) << 1);
        spare = i % 128;
        int i2 = i % 2;
        return new MappedIterable(source, transform);
    }

    @SafeVarargs
    public static <F, T> Iterable<T> map(Transform<F, T> transform, F... items) {
        int i = (spare | 21) + (21 & spare);
        state = i % 128;
        int i1 = i % 2;
        // Varargs are viewed through Arrays.asList, so later writes to the passed array show up in
        // later iterations.
        Iterable<T> iterable = map(transform, Arrays.asList(items));
        int i2 = (spare & 15) + (spare | 15);
        state = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return iterable;
    }

    // counters stepped on every call; their parity picks the guard branches
    private static int state = 1;
    private final Transform<F, T> transform;
    private final Iterable<F> source;
    private static int spare = 0;

    private MappedIterable(Iterable<F> source, Transform<F, T> transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator<T> iterator() {
        int i = (state ^ 1) + ((state & 1) << 1);
        spare = i % 128;
        int i1 = i % 2;
        // A new source iterator is taken on each call, so the view can be iterated again whenever
        // the source can.
        Iterator<T> iterator = MappingIterator.map(this.source.iterator(), transform);
        int i4 = spare + 32 - 1;
        state = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return iterator;
    }
}
