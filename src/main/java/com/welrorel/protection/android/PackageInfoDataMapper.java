/*
 * Adapts DeviceData.access$7800 to the raw Transform interface, so it can go wherever a Transform
 * is accepted. It has no fields, so the INSTANCE constant and any new instance behave the same.
 */
package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

import com.welrorel.protection.functional.Transform;

/**
 * Maps a PackageInfo to whatever DeviceData derives from it; INSTANCE can be shared.
 */
final class PackageInfoDataMapper implements Transform {
	
	public static final PackageInfoDataMapper INSTANCE = new PackageInfoDataMapper();

	public PackageInfoDataMapper() {
	}

	@Override
	public Object apply(Object packageInfo) {
		// Inputs that are not PackageInfo throw ClassCastException.
		return DeviceData.access$7800((PackageInfo) packageInfo);
	}

}
