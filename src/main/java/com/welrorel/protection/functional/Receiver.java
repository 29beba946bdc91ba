/*
 * Single-method callback that consumes one value and returns nothing; Result.ifPresent feeds it a
 * success value.
 */
package com.welrorel.protection.functional;

@FunctionalInterface
public interface Receiver<T> {
    void accept(T value);
}
