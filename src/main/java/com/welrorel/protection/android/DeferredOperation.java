package com.welrorel.protection.android;

import app.tango.util.Operation;

/**
 * Hands a stored operation and its argument to {@link ProtectionDelegate} when evaluated.
 */
final class DeferredOperation implements com.welrorel.protection.functional.Lazy {
    private final Operation function;

    private final Object arg;

    public DeferredOperation(Operation function, Object arg) {
        this.function = function;
        this.arg = arg;
    }

    /**
     * Nothing runs at construction. The stored operation and argument reach ProtectionDelegate
     * only when evaluate is called, and again on every call.
     */
    @Override
    public final Object get() {
        return ProtectionDelegate.runDeferred(this.function, this.arg);
    }
}
