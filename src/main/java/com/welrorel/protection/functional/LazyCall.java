/*
 * Defers a ThrowingSupplier call until get(), passing it and the failure class to
 * FunctionalHelper.invokeSafelyAccessor.
 */
package com.welrorel.protection.functional;

final class LazyCall implements Lazy {

    public LazyCall(final ThrowingSupplier action, final Class failure) {
        this.supplier = action;
        this.type = failure;
    }

    @Override
    public Object get() {
        // No result is cached, so each get() repeats the call.
        return FunctionalHelper.invokeSafelyAccessor(supplier, type);
    }

    private final ThrowingSupplier supplier;
    private final Class type;
}
