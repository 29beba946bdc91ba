/*
 * A two-argument function whose apply may throw the checked type E; invokeBi runs it.
 */
package com.welrorel.protection.functional;

public interface ThrowingBiFunction<A, B, T, E extends Exception> {
    T apply(A left, B right) throws E;
}
