package com.welrorel.protection.functional;

import java.util.Iterator;

public final class Fold {
    // Left fold: feeds the running result and each remaining element to the combiner, in order.
    public static <A, E> A fold(final Iterator<E> iterable, final A zero, final Combiner<A, E, A> combine) {
        // The fold starts from zero, so an iterator with no elements returns zero unchanged.
        A result = zero;
        for ( final Iterator<E> iterator = iterable; iterator.hasNext(); ) {
            // Each result feeds the next call, so the combiner runs once per element, in iteration
            // order, and consumes the iterator.
            result = combine.apply(result, iterator.next());
        }
        return result;
    }
}
