package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

import com.welrorel.protection.functional.Mapper;

/**
 * Maps a PackageInfo to the value DeviceData computes for it; INSTANCE holds no state.
 */
final class PackageSizeMapper implements Mapper {
	
	public static final PackageSizeMapper INSTANCE = new PackageSizeMapper();
	
	public PackageSizeMapper() {}

	@Override
	public Object map(Object packageInfo) {
		// Inputs that are not PackageInfo throw ClassCastException.
		return DeviceData.access$6700((PackageInfo) packageInfo);
	}

}
