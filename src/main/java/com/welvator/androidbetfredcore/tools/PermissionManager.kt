/*
 * Wraps permission checks for notifications and location against the injected context.
 */
package com.welvator.androidbetfredcore.tools

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject

class PermissionManager @Inject constructor(private val context: Context) {

    companion object {
        val GRANTED = PackageManager.PERMISSION_GRANTED
        val DENIED = PackageManager.PERMISSION_DENIED
        /**
         * checkSelfPermission returns only GRANTED or DENIED, which are 0 and -1.
         */
        val UNKNOWN = 1
    }

    fun getNotificationStatus(): Boolean {
        val notificationStatus = getPermissionStatus(context, Manifest.permission.POST_NOTIFICATIONS)
        // For example, status 0 gives true and -1 gives false.
        return notificationStatus != DENIED && (notificationStatus == GRANTED || notificationStatus == UNKNOWN)
    }

    fun isNotificationPermissionNeeded(): Boolean =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun isNotificationsAllowed(): Boolean {
        // From API 33, posting notifications needs a runtime permission. Before that, only the
        // app-level notification switch counts.
        return if (isNotificationPermissionNeeded()) {
            isPermissionAllowed(Manifest.permission.POST_NOTIFICATIONS)
        } else NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun isPermissionAllowed(permission: String): Boolean {
        val result = ContextCompat.checkSelfPermission(context,
                permission
        )

        return result == PackageManager.PERMISSION_GRANTED
    }

    private fun getPermissionStatus(context: Context, permission: String): Int {
        return if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            GRANTED
        } else if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
            DENIED
        } else {
            UNKNOWN
        }
    }

    fun checkLocationPermission(): Boolean {
        val coarse = isPermissionAllowed(Manifest.permission.ACCESS_COARSE_LOCATION)
        val fine = isPermissionAllowed(Manifest.permission.ACCESS_FINE_LOCATION)

        // Either the approximate or the precise location grant is enough.
        return coarse || fine
    }
}
