/*
 * Adapts a ThrowingBiFunction to a Combiner. Each apply passes both arguments to
 * FunctionalHelper.invokeBi. That call returns the value as a success Result or a matching
 * exception as a failure.
 */
package com.welrorel.protection.functional;

final class BiCallAdapter<A, B, T, E extends Exception> implements Combiner<A, B, Result<T, E>> {
    private final Class<E> exceptionType;
    private final ThrowingBiFunction<A, B, T, E> function;

    public BiCallAdapter(ThrowingBiFunction<A, B, T, E> function, Class<E> exceptionType) {
        this.function = function;
        this.exceptionType = exceptionType;
    }

    @SuppressWarnings("unchecked")
    public final Result<T, E> apply(A left, B right) {
        return FunctionalHelper.invokeBi(this.function, this.exceptionType, left, right);
    }
}
