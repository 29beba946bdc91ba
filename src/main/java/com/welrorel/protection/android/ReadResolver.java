/*
 * Holds one ProtectionDelegate and, for each string given to apply, returns what a
 * ProtectionDelegate static helper yields for that delegate and string.
 */
package com.welrorel.protection.android;

final class ReadResolver
        implements com.welrorel.protection.functional.Transform {
    private final ProtectionDelegate delegate;

    public ReadResolver(ProtectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        return ProtectionDelegate.access$7100(delegate, (java.lang.String) obj);
    }
}
