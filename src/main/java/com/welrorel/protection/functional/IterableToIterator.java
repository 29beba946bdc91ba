/*
 * Casts an untyped argument to Iterable and returns a new iterator over it, using the raw
 * Transform interface; INSTANCE lets callers share one adapter.
 */
package com.welrorel.protection.functional;

final class IterableToIterator implements Transform {
    public static final IterableToIterator INSTANCE = new IterableToIterator();

    public IterableToIterator () {

    }

    @Override
    public Object apply ( final Object t ) {
        @SuppressWarnings ( "rawtypes" )
        final Iterable iterable = (Iterable) t;
        // A non-Iterable argument throws ClassCastException, and null throws NullPointerException
        // here.
        return iterable.iterator();
    }
}
