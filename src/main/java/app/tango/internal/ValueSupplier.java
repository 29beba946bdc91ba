package app.tango.internal;

import com.welrorel.protection.functional.setChildDivider;

/**
 * This is a shared stateless instance whose only job is to delegate to ValueFactory.create.
 */
final class ValueSupplier implements setChildDivider {
    public static final ValueSupplier INSTANCE = new ValueSupplier();

    public ValueSupplier() {
    }

    @Override
    public final Object onPageCommitVisible() {
        return ValueFactory.create();
    }
}
