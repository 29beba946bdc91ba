package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

import com.welrorel.protection.functional.Transform;

/**
 * Maps a PackageInfo through DeviceData; INSTANCE can be shared because it holds no state.
 */
final class PackageInfoNameMapper implements Transform {

	public static final PackageInfoNameMapper INSTANCE = new PackageInfoNameMapper();
	
	public PackageInfoNameMapper() {
	}

	@Override
	public Object apply(Object packageInfo) {		
		// Inputs that are not PackageInfo throw ClassCastException.
		return DeviceData.access$5200((PackageInfo) packageInfo);
	}

}
