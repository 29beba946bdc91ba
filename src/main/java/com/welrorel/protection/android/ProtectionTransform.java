/*
 * Maps a string to the result of a Protection static helper, so that conversion can be passed
 * around as a Transform.
 */
package com.welrorel.protection.android;

final class ProtectionTransform implements com.welrorel.protection.functional.Transform {
    public static final ProtectionTransform INSTANCE = new ProtectionTransform();

    public ProtectionTransform() {
    }

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        return Protection.access$5100((java.lang.String) obj);
    }
}
