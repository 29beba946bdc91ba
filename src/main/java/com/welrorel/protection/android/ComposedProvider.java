package com.welrorel.protection.android;

import app.tango.util.Operation;

/**
 * Hands a stored operation and its source provider to {@link ProtectionDelegate} when asked for a value.
 */
final class ComposedProvider implements com.welrorel.protection.functional.Lazy {
    private final Operation function;

    private final com.welrorel.protection.functional.Lazy arg;

    public ComposedProvider(Operation function,
                           com.welrorel.protection.functional.Lazy arg) {
        this.function = function;
        this.arg = arg;
    }

    /**
     * No value is cached. Every provide call passes the stored operation and source provider to
     * ProtectionDelegate again, so results may differ between calls.
     */
    @Override
    public final Object get() {
        return ProtectionDelegate.access$8100(this.function, this.arg);
    }
}
