/*
 * Holds two static accessors behind a private constructor, one taking a File and one a
 * PackageInfo. Both return a plain Object that callers must cast.
 */
package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

import java.io.File;

/**
 * Stand-in: the device inspection is not in the repo, so its accessors do nothing but fail.
 */
final class DeviceInspector {
    private DeviceInspector() {
    }

    static Object access$6000(File file) { throw new UnsupportedOperationException(); }

    static Object access$6300(PackageInfo packageInfo) { throw new UnsupportedOperationException(); }
}
