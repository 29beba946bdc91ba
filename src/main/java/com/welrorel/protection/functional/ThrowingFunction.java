/*
 * A one-argument function whose apply may throw the checked type E; invokeCallback runs it.
 */
package com.welrorel.protection.functional;

public interface ThrowingFunction<F, T, E extends Exception> {
    T apply(F input) throws E;
}
