/*
 * Opens either the system permission prompt or the app's settings screen for the permission named
 * in its arguments. It finishes the host activity once that launch reports back. create() packs
 * the permission string and a go-to-settings flag into the arguments. onCreate reads both back,
 * falling back to saved state, registers three result launchers and picks one by permission and
 * flag. An unrecognised permission, or notifications below Android 13, launches nothing and leaves
 * the activity open.
 */
package com.pribelix.android.sdk.internal.permission

import android.Manifest
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.fragment.app.Fragment

internal class PermissionRequestFragment : Fragment() {

    companion object {
        const val PERMISSION_EXTRA = "PERMISSION_EXTRA"
        const val GO_TO_SETTINGS_EXTRA = "GO_TO_SETTINGS_EXTRA"
        /**
         * Used as PendingIntent request codes so the location and notification settings intents
         * never share a PendingIntent. FLAG_UPDATE_CURRENT refreshes an existing one that has the
         * same code.
         */
        private const val NOTIFICATION_SETTINGS = 3
        private const val LOCATION_SETTINGS = 4

        /**
         * permission must match a Permission string, "notification" or "location"; any other value
         * leaves the fragment idle.
         */
        fun create(permission: String, goToSettings: Boolean): PermissionRequestFragment {
            return PermissionRequestFragment().apply {
                arguments = Bundle().apply {
                    putString(PERMISSION_EXTRA, permission)
                    putBoolean(GO_TO_SETTINGS_EXTRA, goToSettings)
                }
            }
        }
    }

    private var permission: Permission? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissionFromArgs = arguments?.getString(PERMISSION_EXTRA)
        val permissionFromSavedState = savedInstanceState?.getString(PERMISSION_EXTRA)
        // Arguments win over saved state. Saved state is only read when the arguments lack the
        // string, and it is never written here.
        permission = Permission.fromString(permissionFromArgs ?: permissionFromSavedState)

        // getBoolean on an existing bundle returns false for a missing key. So the true default
        // applies only when both arguments and saved state are null.
        val shouldOpenSettings = arguments?.getBoolean(GO_TO_SETTINGS_EXTRA)
            ?: savedInstanceState?.getBoolean(GO_TO_SETTINGS_EXTRA)
            ?: true

        // registerForActivityResult must run before the fragment starts, so all three launchers
        // are registered here even though at most one is launched. Each callback ignores the
        // result and finishes the host activity.
        val singlePermissionLauncher = registerForActivityResult(RequestPermission()) { requireActivity().finish() }

        val multiplePermissionsLauncher = registerForActivityResult(RequestMultiplePermissions()) { requireActivity().finish() }

        val settingsIntentLauncher = registerForActivityResult(StartIntentSenderForResult()) { requireActivity().finish() }

        when (permission) {
            Permission.LOCATION -> {
                // Coarse and fine location are requested together in one system dialog.
                val locationPermissions = arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )

                if (shouldOpenSettings) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:${requireActivity().packageName}")
                    }
                    // StartIntentSenderForResult needs an IntentSender, so the settings intent is
                    // wrapped in an immutable PendingIntent. The callback fires when the user
                    // returns from settings.
                    val pendingIntent = PendingIntent.getActivity(
                        requireContext(),
                        LOCATION_SETTINGS,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    settingsIntentLauncher.launch(IntentSenderRequest.Builder(pendingIntent).build())
                } else {
                    multiplePermissionsLauncher.launch(locationPermissions)
                }
            }
            Permission.NOTIFICATION -> {
                // Below Android 13 there is no POST_NOTIFICATIONS runtime permission. In that case
                // nothing launches and the activity is not finished here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (shouldOpenSettings) {
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                        }
                        val pendingIntent = PendingIntent.getActivity(
                            requireContext(),
                            NOTIFICATION_SETTINGS,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        settingsIntentLauncher.launch(IntentSenderRequest.Builder(pendingIntent).build())
                    } else {
                        singlePermissionLauncher.launch(POST_NOTIFICATIONS)
                    }
                }
            }
            else -> {}
        }
    }
}
