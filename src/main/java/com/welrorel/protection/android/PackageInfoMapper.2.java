package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

import com.welrorel.protection.functional.Mapper;

/**
 * Maps a PackageInfo to whatever DeviceData derives from it; INSTANCE can be shared.
 */
final class PackageInfoMapper implements Mapper {
	
	public static final PackageInfoMapper INSTANCE = new PackageInfoMapper();

	public PackageInfoMapper() {
	}

	@Override
	public Object map(Object packageInfo) {
		// Inputs that are not PackageInfo throw ClassCastException.
		return DeviceData.access$7800((PackageInfo) packageInfo);
	}

}
