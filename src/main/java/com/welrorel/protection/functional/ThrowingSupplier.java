package com.welrorel.protection.functional;

/**
 * Similar to {@link java.util.function.Supplier}, but {@link #get()} may
 * throw {@code E}.
 *
 * @param <T> type
 * @param <E> exception
 */
public interface ThrowingSupplier<T, E extends Exception> {
    /**
     * Unlike Lazy, a checked exception of type E can propagate to the caller.
     */
    T get() throws E;
}
