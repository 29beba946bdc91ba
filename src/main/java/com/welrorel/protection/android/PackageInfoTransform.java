/*
 * Maps a PackageInfo to the result of a ProtectionDelegate static helper, so that conversion can
 * be passed around as a Transform.
 */
package com.welrorel.protection.android;

import android.content.pm.PackageInfo;

final class PackageInfoTransform
	implements com.welrorel.protection.functional.Transform
{

	public static final PackageInfoTransform INSTANCE = new PackageInfoTransform();

	public PackageInfoTransform()
	{
	}

	@Override
	public final java.lang.Object apply(final java.lang.Object obj)
	{
		return ProtectionDelegate.access$7500((PackageInfo) obj);
	}
}
