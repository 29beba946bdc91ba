/*
 * Adapts a ThrowingFunction to a Transform. Each apply runs the callback through
 * FunctionalHelper.invokeCallback, which returns a Result holding either the value or an exception
 * of the stored class.
 */
package com.welrorel.protection.functional;

final class FunctionAdapter<F, T, E extends Exception> implements Transform<F, Result<T, E>> {
    private final Class<E> exceptionType;
    private final ThrowingFunction<F, T, E> callback;

    public FunctionAdapter(ThrowingFunction<F, T, E> callback, Class<E> exceptionType) {
        this.callback = callback;
        this.exceptionType = exceptionType;
    }

    @SuppressWarnings("unchecked")
    public final Result<T, E> apply(F input) {
        return FunctionalHelper.invokeCallback(this.callback, this.exceptionType, input);
    }
}
