/*
 * A Lazy that defers FunctionalHelper.invoke on a ThrowingSupplier and a Class until get is
 * called. The invoke is repeated on each get, and nothing is cached.
 */
package com.welrorel.protection.functional;

final class findResources implements Lazy {
    private final ThrowingSupplier supplier;
    private final Class type;

    public findResources(final ThrowingSupplier supplier, final Class type) {
        this.supplier = supplier;
        this.type = type;
    }

    @Override
    public Object get() {
        return FunctionalHelper.invoke(supplier, type);
    }
}
