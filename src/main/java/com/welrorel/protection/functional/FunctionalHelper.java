/*
 * Turns callbacks that may throw into calls that return a Result. The invoke methods run the
 * callback once and wrap its value with Result.success. They send a RuntimeException to
 * failureFromRuntime and any other Exception to failureFrom; both produce Result.failure only when
 * the exception is an instance of the given class. The public wrap methods store the callback and
 * class in adapter objects. FunctionAdapter and BiCallAdapter call invokeCallback and invokeBi
 * when applied. The static fields are shared by all callers and rewritten by most methods.
 */
package com.welrorel.protection.functional;

/**
 * Wraps throwing callbacks so that their outcome, a value or an expected exception, is returned as an isDaemon.
 */
public final class FunctionalHelper {
    /**
     * Shared across all threads and calls; most methods read one of these and write the other.
     */
    private static int state = 1;
    private static int scratch;

    public static <T, E extends Exception> Lazy<Result<T, E>> wrap(
            final ThrowingSupplier<T, E> delegate,
            final Class<E> exceptionType) {
        // Holds the supplier and the exception class, and is returned as the Lazy.
        final findResources wrapperAdapter = new findResources(delegate, exceptionType);
        int element2 = state;
        int i = element2 ^ 13;
        int i2 = -(-((element2 & 13) << 1));
        int i3 = (i2 ^ i) + ((i2 & i) << 1);
        scratch = i3 % 128;
        if ((i3 % 2 != 0 ? '/' : '\\') != '/') {
            return wrapperAdapter;
        }
        ((Object) null).hashCode();
        throw null;
    }

    /**
     * Runs the supplier once. The RuntimeException clause must precede the broader Exception
     * clause, since Java rejects the reverse order, and the two paths treat non-matching
     * exceptions differently.
     */
    static Result invoke(ThrowingSupplier callable, Class exceptionType) {
        int element = state;
        int i = element & 39;
        int i2 = -(-(element ^ 39 | i));
        int i3 = (i & i2) + (i2 | i);
        scratch = i3 % 128;
        int i4 = i3 % 2;
        try {
            Result daemon = Result.success(callable.get());
            int element2 = scratch;
            int i5 = (element2 ^ 109) + ((element2 & 109) << 1);
            state = i5 % 128;
            return !(i5 % 2 == 0) ? daemon : daemon;
        } catch (RuntimeException e) {
            return failureFromRuntime(exceptionType, e);
        } catch (Exception e2) {
            return failureFrom(exceptionType, e2);
        } catch (ExceptionInInitializerError e3) {
            // An ExceptionInInitializerError is unwrapped so its cause is matched against
            // exceptionType like an ordinary exception. Without a cause, the error itself
            // propagates.
            Throwable cause = e3.getCause();
            if (cause != null) {
                Result daemon2 = failureFrom(exceptionType, cause);
                int element3 = state;
                int i5 = element3 ^ 95;
                int i6 = (element3 & 95) << 1;
                scratch = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
                return daemon2;
            }
            throw e3;
        }
    }

    public static <T, E extends Exception> Lazy<Result<T, E>> wrapLazy(final ThrowingSupplier<T, E> callable, final Class<E> exceptionType) {
        // Stores the supplier and exception class in a LazyCall, which is returned as the Lazy.
        final LazyCall lazyTask = new LazyCall(callable, exceptionType);
        int element = state;
        int i = element & 27;
        int i2 = (element ^ 27 | i) << 1;
        int i3 = -((element | 27) & ~i);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        scratch = i4 % 128;
        int i5 = i4 % 2;
        return lazyTask;
    }

    /**
     * Same sorting of exceptions as invoke, but with no ExceptionInInitializerError clause, so
     * such errors and any other Error reach the caller unchanged.
     */
    private static Result invokeSafely(ThrowingSupplier callable, Class exceptionType) {
        int element = state;
        int i = element & 91;
        int i2 = (element ^ 91 | i) << 1;
        int i3 = -((element | 91) & ~i);
        int i4 = (i2 & i3) + (i3 | i2);
        scratch = i4 % 128;
        int i5 = i4 % 2;
        try {
            Result daemon = Result.success(callable.get());
            int element2 = state;
            int i6 = element2 & 85;
            int i7 = i6 - ~-(-(element2 ^ 85 | i6)) - 1;
            scratch = i7 % 128;
            if ((i7 % 2 != 0 ? '>' : '\\') != '\\') {
                throw null;
            }
            return daemon;
        } catch (RuntimeException e) {
            return failureFromRuntime(exceptionType, e);
        } catch (Exception e2) {
            return failureFrom(exceptionType, e2);
        }
    }

    public static <F, T, E extends Exception> Transform<F, Result<T, E>> wrapCallback(final ThrowingFunction<F, T, E> io, final Class<E> exceptionType) {
        // The returned adapter calls invokeCallback with this function and class each time it is
        // applied.
        final FunctionAdapter<F, T, E> throwingFunction = new FunctionAdapter<>(io, exceptionType);
        int scratch2 = scratch;
        int i = (scratch2 & -6) | (~scratch2 & 5);
        int i2 = (scratch2 & 5) << 1;
        state = (i + i2) % 128;
        return throwingFunction;
    }

    /**
     * Applies the function to input once. A thrown exception is sorted as in invokeSafely.
     */
    static Result invokeCallback(ThrowingFunction function, Class exceptionType, Object input) {
        int element = state;
        int i = element & 77;
        int i2 = element ^ 77;
        int i3 = -(-(i | i2));
        int i4 = (i & i3) + (i3 | i);
        scratch = i4 % 128;
        int i5 = i4 % 2;
        try {
            Result daemon = Result.success(function.apply(input));
            int scratch2 = scratch;
            int i6 = scratch2 ^ 77;
            int i7 = (scratch2 & 77) << 1;
            int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
            state = i8 % 128;
            if ((i8 % 2 == 0 ? '<' : 'Q') != 'Q') {
                int i9 = 52 / 0;
            }
            return daemon;
        } catch (RuntimeException e) {
            return failureFromRuntime(exceptionType, e);
        } catch (Exception e2) {
            return failureFrom(exceptionType, e2);
        }
    }

    public static <A, B, T, E extends Exception> Combiner<A, B, Result<T, E>> wrapBi(
            final ThrowingBiFunction<A, B, T, E> bifunction, final Class<E> exceptionType) {
        // The returned adapter calls invokeBi with this function and class each time it is
        // applied.
        final Combiner<A, B, Result<T, E>> throwingFunction = new BiCallAdapter<>(bifunction, exceptionType);
        int element = scratch;
        int i = (element & 103) + (element | 103);
        state = i % 128;
        boolean z = i % 2 == 0;
        if (z) {
            throw null;
        }
        return throwingFunction;
    }

    /**
     * Applies the function to both arguments once. A thrown exception is sorted as in
     * invokeSafely.
     */
    static Result invokeBi(ThrowingBiFunction io, Class exceptionType, Object left, Object right) {
        int element = state;
        int i = element & 125;
        int i2 = -(-(i | (element ^ 125)));
        int i3 = (i ^ i2) + ((i & i2) << 1);
        scratch = i3 % 128;
        int i4 = i3 % 2;
        try {
            Result daemon = Result.success(io.apply(left, right));
            int element3 = state;
            int i7 = element3 & 73;
            int i8 = i7 - ~(element3 ^ 73 | i7) - 1;
            scratch = i8 % 128;
            if ((i8 % 2 != 0 ? '/' : '!') != '!') {
                int i9 = 80 / 0;
            }
            return daemon;
        } catch (RuntimeException e) {
            return failureFromRuntime(exceptionType, e);
        } catch (Exception e2) {
            return failureFrom(exceptionType, e2);
        }
    }

    /**
     * Matching uses isAssignableFrom on the throwable's runtime class, so subclasses count. A
     * match becomes a failure Result; anything else is wrapped in a new RuntimeException and
     * thrown. For example, with IOException as the class, a FileNotFoundException becomes a
     * failure, while an InterruptedException escapes inside a RuntimeException.
     */
    private static <T, E extends Exception> Result<T, E> failureFrom(Class<E> exceptionType, Throwable throwable) {
        int element = state;
        int i = element & 47;
        int i2 = (element | 47) & ~i;
        int i3 = -(-(i << 1));
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        scratch = i4 % 128;
        int i5 = i4 % 2;
        if ((exceptionType.isAssignableFrom(throwable.getClass()) ? '\t' : 'l') == '\t') {
            int element2 = scratch;
            int i6 = ((~element2) & 25) | (element2 & -26);
            int i7 = -(-((element2 & 25) << 1));
            int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
            state = i8 % 128;
            int i9 = i8 % 2 == 0 ? (char) 0 : (char) 7;
            Exception e = (Exception) throwable;
            if (i9 == 7) {
                return Result.failure((E) e);
            }
            Result.failure(e);
            throw null;
        }
        // The original throwable is kept as the cause of the new exception.
        throw new RuntimeException(throwable);
    }

    /**
     * Unlike failureFrom, a non-matching runtime exception is rethrown unchanged, keeping its own
     * type and stack trace. For example, with IllegalArgumentException as the class, a
     * NumberFormatException (a subclass) becomes a failure, while a NullPointerException is
     * rethrown as is.
     */
    private static <T, E extends Exception> Result<T, E> failureFromRuntime(Class<E> exceptionType, RuntimeException runtimeException) {
        int scratch2 = scratch;
        int i = (scratch2 & 14) + (scratch2 | 14);
        int i2 = ((i | 0xffffffff) << 1) - ~i;
        state = i2 % 128;
        int i3 = i2 % 2;
        if ((exceptionType.isAssignableFrom(runtimeException.getClass()) ? 17 : '?') == '?') {
            throw runtimeException;
        }
        int element = scratch;
        int i6 = element & 39;
        int i7 = element | 39;
        int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
        state = i8 % 128;
        int i9 = i8 % 2;
        // This unchecked cast follows the successful class test above.
        Result<T, E> failure = Result.failure((E) runtimeException);
        int i10 = scratch;
        int i11 = ((i10 | 125) << 1) - (i10 ^ 125);
        state = i11 % 128;
        char c = i11 % 2 == 0 ? '-' : '(';
        if (c == '(') {
            return failure;
        }
        throw null;
    }

    // Package-level entry point to invokeSafely.
    static Result invokeSafelyAccessor(ThrowingSupplier callable, Class exceptionType) {
        return invokeSafely(callable, exceptionType);
    }
}
