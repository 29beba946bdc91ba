/*
 * A two-argument function that combines an A and a B into an R.
 */
package com.welrorel.protection.functional;

public interface Combiner<A, B, R> {
    R apply(A a, B b);
}
