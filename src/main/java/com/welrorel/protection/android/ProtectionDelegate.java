/*
 * Holds static accessors behind a private constructor. Two look up a name against a
 * ProtectionDelegate, two read an ApplicationInfo or a PackageInfo, and three apply an Operation
 * to an argument; every result comes back as a plain Object.
 */
package com.welrorel.protection.android;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.tango.util.Operation;

import com.welrorel.protection.functional.Lazy;

/**
 * Stand-in: this part of the device checks is not in the repo, so its accessors do nothing but fail.
 */
final class ProtectionDelegate {
    private ProtectionDelegate() {
    }

    static Object access$5100(ProtectionDelegate delegate, String name) { throw new UnsupportedOperationException(); }

    /**
     * This accessor and access$8100 take their argument as a Lazy, whereas runDeferred takes an
     * already computed Object.
     */
    static Object access$6900(Operation function, Lazy arg) { throw new UnsupportedOperationException(); }

    static Object access$7100(ProtectionDelegate delegate, String name) { throw new UnsupportedOperationException(); }

    static Object access$7200(ApplicationInfo info) { throw new UnsupportedOperationException(); }

    static Object access$7500(PackageInfo info) { throw new UnsupportedOperationException(); }

    static Object access$8100(Operation function, Lazy arg) { throw new UnsupportedOperationException(); }

    static Object runDeferred(Operation function, Object arg) { throw new UnsupportedOperationException(); }
}
