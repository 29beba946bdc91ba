/*
 * Collects static accessors that each derive a value from one device source: a PackageInfo, a
 * Collector alone, or a Collector paired with a Lazy, a Context or a ContentResolver. Every
 * accessor returns a plain Object, so callers must cast, and the private constructor keeps the
 * class from being instantiated outside.
 */
package com.welrorel.protection.android;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;

import app.tango.common.Collector;

import com.welrorel.protection.functional.Lazy;

/**
 * Stand-in: the device-data collection is not in the repo, so its accessors do nothing but fail.
 */
final class DeviceData {
    private DeviceData() {
    }

    static Object access$5200(PackageInfo packageInfo) { throw new UnsupportedOperationException(); }

    static Object access$5300(Collector function) { throw new UnsupportedOperationException(); }

    static Object access$5500(Collector function, Lazy supplier) { throw new UnsupportedOperationException(); }

    static Object access$6100(Collector function, Context context) { throw new UnsupportedOperationException(); }

    static Object access$6600(Collector function, Context context) { throw new UnsupportedOperationException(); }

    static Object access$6700(PackageInfo packageInfo) { throw new UnsupportedOperationException(); }

    static Object access$7000(Collector function, Context context) { throw new UnsupportedOperationException(); }

    /**
     * PackageInfoDataMapper calls this accessor for every PackageInfo it maps, so whatever it
     * returns is exactly what that mapper yields.
     */
    static Object access$7800(PackageInfo packageInfo) { throw new UnsupportedOperationException(); }

    static Object access$7900(Collector function, ContentResolver resolver) { throw new UnsupportedOperationException(); }

    static Object access$8000(Collector function, Context context) { throw new UnsupportedOperationException(); }
}
