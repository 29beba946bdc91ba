package com.welrorel.protection.functional;

/**
 * Defers evaluation of {@link #get()}.
 *
 * @param <T> type
 */
public interface Lazy<T> {
    /**
     * Returns lazy value.
     *
     * @return lazy
     */
    T get();
}
