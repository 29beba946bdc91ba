/*
 * Turns links tapped in an interstitial into actions. URLs whose scheme is exactly "pribelix" are
 * dispatched on their host. Accept hosts add a PermissionRequestFragment, with no container, for
 * the notification or location permission to the given activity. Decline hosts and unknown hosts
 * finish the activity instead.
 */
package com.pribelix.android.sdk.internal.content.interstitial

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.pribelix.android.sdk.internal.permission.Permission
import com.pribelix.android.sdk.internal.permission.PermissionRequestFragment
import com.pribelix.android.sdk.internal.permission.PermissionService
import com.pribelix.android.sdk.internal.settings.Settings
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Used to handle interstitial content.
 */
@Singleton
internal class InterstitialUrlHandler @Inject constructor(
        private val settings: Settings,
        private val permissionService: PermissionService
) {
    companion object {
        private const val NOTIFICATION_PROMPT_YES = "notification-yes"
        private const val NOTIFICATION_PROMPT_NO = "notification-no"
        private const val LOCATION_PROMPT_YES = "location-yes"
        private const val LOCATION_PROMPT_NO = "location-no"
        private const val NOTIFICATION_SETTINGS_YES = "notification-settings-yes"
        private const val NOTIFICATION_SETTINGS_NO = "notification-settings-no"
        private const val LOCATION_SETTINGS_YES = "location-settings-yes"
        private const val LOCATION_SETTINGS_NO = "location-settings-no"
    }

    /**
     * Handles interstitial URL.
     *
     * @return true if handled.
     */
    fun handleUrl(url: Uri, interstitialActivity: FragmentActivity): Boolean {
        // Any URL without the "pribelix" scheme is left for the caller to handle.
        var handled = false
        // This is an exact, case-sensitive string match, and a null scheme from a relative URI
        // also fails it.
        if (url.scheme == "pribelix") {
            val fragmentIntent = Intent(interstitialActivity, PermissionRequestFragment::class.java)
            fragmentIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            when (url.host) {
                /**
                 * Requesting permission.
                 */
                NOTIFICATION_PROMPT_YES -> {
                    // Prompt hosts pass false as the second argument and the settings hosts below
                    // pass true; apart from that, the branches differ only in the permission name.
                    interstitialActivity.supportFragmentManager.beginTransaction()
                            .add(PermissionRequestFragment.create(Permission.NOTIFICATION.toString(), false), "PermissionRequestFragment").commit()
                }
                // Declines close the interstitial; its dismissal ends the pending permission
                // request, so the service is not left waiting.
                NOTIFICATION_PROMPT_NO,
                LOCATION_PROMPT_NO,
                LOCATION_SETTINGS_NO,
                NOTIFICATION_SETTINGS_NO -> {
                    interstitialActivity.finish()
                }

                // Same as the notification prompt, but for the location permission.
                LOCATION_PROMPT_YES -> {
                    interstitialActivity.supportFragmentManager.beginTransaction()
                            .add(PermissionRequestFragment.create(Permission.LOCATION.toString(), false), "PermissionRequestFragment").commit()
                }
                LOCATION_SETTINGS_YES -> {
                    // Settings variant of the location request, identical to the prompt branch
                    // except that it passes true.
                    val permissionFragment = PermissionRequestFragment.create(Permission.LOCATION.toString(), true)
                    interstitialActivity.supportFragmentManager.beginTransaction()
                            .add(permissionFragment, "PermissionRequestFragment").commit()
                }
                // Mirrors the location settings branch for the notification permission.
                NOTIFICATION_SETTINGS_YES -> {
                    val permissionFragment = PermissionRequestFragment.create(Permission.NOTIFICATION.toString(), true)
                    interstitialActivity.supportFragmentManager.beginTransaction()
                            .add(permissionFragment, "PermissionRequestFragment").commit()
                }
                else -> {
                    // Unknown hosts, and a pribelix URL with no host at all, fall here and close
                    // the interstitial.
                    interstitialActivity.finish()
                }
            }
            // Every pribelix URL counts as handled, including unknown hosts.
            handled = true
        }
        // This is false only when the scheme is not pribelix; none of the when branches change the
        // result.
        return handled
    }
}
