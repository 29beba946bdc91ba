package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

import com.welrorel.protection.functional.Mapper;

final class PackageInfoMapper implements Mapper {

    public static final PackageInfoMapper INSTANCE = new PackageInfoMapper();

    public PackageInfoMapper() {
    }

    @Override
    public final Object map(final Object packageInfo) {
        return DeviceInspector.access$6300((PackageInfo) packageInfo);
    }
}
