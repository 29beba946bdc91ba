/*
 * Presents another iterator's elements after passing each through a Transform, one element per
 * call to next. hasNext and remove go straight to the wrapped iterator, so the mapped view has the
 * same length, and removing an element changes the source.
 */
package com.welrorel.protection.functional;

import java.util.Iterator;

public final class MappingIterator<F, T> implements Iterator<T> {
    private static int state = 1;
    private static int scratch;
    private final Transform<F, T> mapper;
    private final Iterator<F> delegate;

    /**
     * The constructor is private; instances are created only through this factory.
     */
    @SuppressWarnings("unchecked")
    public static <F, T> Iterator<T> map(final Iterator<F> delegate, final Transform<F, T> mapper) {
        MappingIterator<F, T> mappingIterator = new MappingIterator(delegate, mapper);
        int i = state;
        int i2 = i & 3;
        int i3 = -(-(i | 3));
        int i4 = (i2 & i3) + (i2 | i3);
        scratch = i4 % 128;
        if ((i4 % 2 != 0 ? 'B' : ']') == ']') {
            return mappingIterator;
        }
        ((Object) null).hashCode();
        throw null;
    }

    private MappingIterator(final Iterator<F> delegate, final Transform<F, T> mapper) {
        this.mapper = mapper;
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        int i = scratch;
        int i2 = i ^ 67;
        int i3 = (i & 67) << 1;
        state = ((i2 & i3) + (i2 | i3)) % 128;
        // Only the wrapped iterator is asked; the mapper is not run here.
        boolean it = this.delegate.hasNext();
        int i5 = state;
        int i6 = (i5 & 17) + (i5 | 17);
        scratch = i6 % 128;
        boolean z = !(i6 % 2 == 0);
        return it;
    }

    @Override
    public final T next() {
        int i = scratch;
        int i2 = (i ^ 47) - ~((i & 47) << 1) - 1;
        state = i2 % 128;
        if ((i2 % 2 == 0 ? 80 : 8) == 80) {
            this.mapper.apply(this.delegate.next());
            throw null;
        }
        // The mapper runs once per next call, so elements never requested are never mapped. An
        // exception from the mapper surfaces from next.
        return this.mapper.apply(this.delegate.next());
    }

    @Override
    public final void remove() {
        int i = state;
        int i2 = (i & 7) + (i | 7);
        scratch = i2 % 128;
        int i3 = i2 % 2;
        // Removes the source element behind the last next, if the wrapped iterator supports
        // removal.
        this.delegate.remove();
        int i4 = state;
        int i5 = i4 & 53;
        int i6 = (i4 ^ 53 | i5) << 1;
        int i7 = -((i4 | 53) & ~i5);
        scratch = (((i6 | i7) << 1) - (i7 ^ i6)) % 128;
    }
}
