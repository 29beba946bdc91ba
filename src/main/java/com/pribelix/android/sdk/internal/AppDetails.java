/*
 * Reads the host app's version name, version code and display label from PackageManager for the
 * app's own package. Each value is looked up on first request and kept in a field, so later calls
 * skip the lookup. The class is a singleton, so one instance's cache serves the whole graph. When
 * the package lookup fails, each getter logs the error and substitutes a fixed default, so callers
 * get a string and never an exception.
 */
package com.pribelix.android.sdk.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pribelix.android.sdk.internal.log.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppDetails {
    private Context context;
    private String appVersion;
    private String appVersionCode;
    private String appName;

    @Inject
    public AppDetails(Context context) {
        this.context = context;
    }

    public String getAppVersion() {
        if (appVersion == null) {
            try {
                PackageInfo mPackageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
                // versionName is null when the manifest sets none; the field then stays null and
                // the next call queries again.
                appVersion = mPackageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                appVersion = "1.0";
                Logger.e("Could not get app version - defaulted to " + appVersion, e);
            }
        }
        return appVersion;
    }

    public String getAppVersionCode() {
        if (appVersionCode == null) {
            try {
                PackageInfo mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // The int code is stored as text, so 42 becomes "42".
                appVersionCode = String.valueOf(mPackageInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                appVersionCode = "1";
                Logger.e("Could not get app build version - defaulted to " + appVersionCode, e);
            }
        }
        return appVersionCode;
    }

    public String getAppName(){
        if (null == appName) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        context.getPackageName(), 0);
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;

                if (null != applicationInfo) {
                    appName = packageManager.getApplicationLabel(applicationInfo).toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e("Could not get application label", e);
            }
            // Covers both a failed lookup and a missing applicationInfo, so the result is never
            // null; the placeholder is cached and never retried.
            if (null == appName) {
                appName = "(unknown)";
            }
        }
        return appName;
    }
}
