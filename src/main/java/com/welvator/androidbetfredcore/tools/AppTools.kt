/*
 * Reads the app's version name and returns "Unknown" when it is null or the package lookup fails.
 */
package com.welvator.androidbetfredcore.tools

import android.content.Context
import android.content.pm.PackageManager

object AppTools {

    fun getAppVersion(context: Context): String {
        var versionName = "Unknown"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }
}
