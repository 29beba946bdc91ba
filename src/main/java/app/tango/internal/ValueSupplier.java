/*
 * Lazy whose get returns ValueFactory.create() on every call, with no caching in this class.
 */
package app.tango.internal;

import com.welrorel.protection.functional.Lazy;

final class ValueSupplier implements Lazy {
    public static final ValueSupplier INSTANCE = new ValueSupplier();

    public ValueSupplier() {
    }

    @Override
    public final Object get() {
        return ValueFactory.create();
    }
}
