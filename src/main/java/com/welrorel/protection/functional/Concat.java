/*
 * Joins several iterables into one sequence that yields every element of the first part, then
 * every element of the second, and so on. concat views its varargs as a list and hands it to wrap,
 * which builds the instance. iterator() maps each part to its iterator through the shared
 * flattener Transform and flattens the result with FlatteningIterator. The static counters are
 * shared by every instance and thread.
 */
package com.welrorel.protection.functional;

import java.util.Arrays;
import java.util.Iterator;

public final class Concat<E> implements Iterable<E> {
    // counters stepped on every call; their parity picks the guard branches
    private static int state = 1;
    /**
     * Parts in iteration order, held by reference, so later changes to the source are seen by
     * later iterator() calls.
     */
    private final Iterable<Iterable<E>> parts;
    private static final Transform flattener = IterableToIterator.INSTANCE;
    private static int spare;

    static {
        int i = (state & 45) + (state | 45);
        spare = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @SafeVarargs
    public static <T> Iterable<T> concat(Iterable<T>... arrayOf) {
        int i = (state | 65) + (state & 65);
        spare = i % 128;
        int i2 = i % 2;
        // Arrays.asList views the varargs array without copying it.
        Iterable<T> iterable = wrap(Arrays.asList(arrayOf));
        int i3 = (state ^ 15) + ((state & 15) << 1);
        spare = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 31 / 0;
        }
        return iterable;
    }

    public static <T> Iterable<T> wrap(Iterable<Iterable<T>> source) {
        int i = (spare & 97) + (spare | 97);
        state = i % 128;
        int i2 = i % 2;
        return new Concat(source);
    }

    private Concat(Iterable<Iterable<E>> parts) {
        this.parts = parts;
    }

    @Override
    public Iterator<E> iterator() {
        int i = (spare ^ 15) + ((15 & spare) << 1);
        state = i % 128;
        int i2 = i % 2;
        Iterable<Iterable<E>> iterable = parts;
        Transform<Iterable<E>, Iterator<E>> transformer = flattener;
        // Each call builds a fresh flattened iterator, so a Concat can be walked more than once if
        // its parts can.
        Iterator<E> flatten = FlatteningIterator.flatten(MappedIterable.map(transformer, iterable));
        int i5 = (spare ^ 111) + ((spare & 111) << 1);
        state = i5 % 128;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return flatten;
    }
}
