/*
 * Binds a ProtectionDelegate so that each string given to apply is passed, with that delegate, to
 * a ProtectionDelegate static helper.
 */
package com.welrorel.protection.android;

final class LookupResolver
        implements com.welrorel.protection.functional.Transform {
    private final ProtectionDelegate delegate;

    public LookupResolver(ProtectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final java.lang.Object apply(final java.lang.Object obj) {
        return ProtectionDelegate.access$5100(delegate, (java.lang.String) obj);
    }
}
