/*
 * Maps an ApplicationInfo to whatever the matching ProtectionDelegate helper returns, so it can be
 * used wherever a Transform is expected.
 */
package com.welrorel.protection.android;

import android.content.pm.ApplicationInfo;

final class ApplicationInfoTransform
	implements com.welrorel.protection.functional.Transform
{

	public static final ApplicationInfoTransform INSTANCE = new ApplicationInfoTransform();

	public ApplicationInfoTransform()
	{
	}

	@Override
	public final java.lang.Object apply(final java.lang.Object obj)
	{
		return ProtectionDelegate.access$7200((ApplicationInfo) obj);
	}
}
