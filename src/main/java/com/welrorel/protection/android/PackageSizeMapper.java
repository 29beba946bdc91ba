package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

import com.welrorel.protection.functional.Transform;

/**
 * Maps a PackageInfo to the value DeviceData computes for it; INSTANCE holds no state.
 */
final class PackageSizeMapper implements Transform {
	
	public static final PackageSizeMapper INSTANCE = new PackageSizeMapper();
	
	public PackageSizeMapper() {}

	@Override
	public Object apply(Object packageInfo) {
		// Inputs that are not PackageInfo throw ClassCastException.
		return DeviceData.access$6700((PackageInfo) packageInfo);
	}

}
