package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

import com.welrorel.protection.functional.Transform;

/**
 * Transform that casts its argument to PackageInfo and returns DeviceInspector.access$6300 applied
 * to it; any non-PackageInfo argument throws ClassCastException. One shared INSTANCE is provided.
 */
final class PackageInfoMapper implements Transform {

    public static final PackageInfoMapper INSTANCE = new PackageInfoMapper();

    public PackageInfoMapper() {
    }

    @Override
    public final Object apply(final Object packageInfo) {
        return DeviceInspector.access$6300((PackageInfo) packageInfo);
    }
}
