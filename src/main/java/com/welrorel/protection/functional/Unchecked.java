/*
 * Runs a ThrowingFunction and returns its result. RuntimeExceptions pass through unchanged, and
 * any other Exception is wrapped in a new RuntimeException, so callers need not declare checked
 * exceptions.
 */
package com.welrorel.protection.functional;

public final class Unchecked {
    private static int state = 1;
    private static int stateNext;

    public static <F, T, E extends Exception> T apply(ThrowingFunction<? super F, T, E> function, F value) {
        int current = (((state ^ 120) + ((state & 120) << 1)) & -1) + (((state ^ 120) + ((state & 120) << 1)) | -1);
        int mod = current % 128;
        stateNext = mod;
        int i = current % 2;
        T result;
        try {
            result = function.apply(value);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        int next = (state & 5) + ((state ^ 5) | (state & 5));
        stateNext = next % 128;
        if ((next % 2 != 0 ? 7 : 30) != 30) {
            throw null;
        }
        return result;
    }
}
