/*
 * A one-argument function mapping a value of type F to a T.
 */
package com.welrorel.protection.functional;

public interface Transform<F, T> {
    T apply(F f);
}
