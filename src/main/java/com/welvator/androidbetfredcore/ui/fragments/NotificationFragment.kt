package com.welvator.androidbetfredcore.ui.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.optimove.android.Optimove
import com.welvator.androidbetfredcore.enums.OnboardingScreen
import com.welvator.androidbetfredcore.enums.Preference
import com.welvator.androidbetfredcore.extensions.putBoolean

// Onboarding screen that asks for push notification permission.
class NotificationFragment : OnboardingScreenFragment(OnboardingScreen.PUSH_NOTIFICATION) {

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * result API requires.
     */
    private val requestNotificationPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                Optimove.getInstance().pushRequestDeviceToken()
            }
            // The screen completes whether permission was granted or denied; only the token
            // request depends on it.
            completeScreen()
        }

    // Checks notification permission on Android 13+, otherwise requests the push token directly.
    override fun onPositiveClickListener(view: View) {
        super.onPositiveClickListener(view)
        // Below Android 13 notifications need no runtime permission, so the token is requested
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission()
        } else {
            Optimove.getInstance().pushRequestDeviceToken()
            completeScreen()
        }
    }

    override fun onNegativeClickListener(view: View) {
        super.onNegativeClickListener(view)
        openNotificationSettings()
        // Called right after starting the settings activity, so the next screen is shown without
        // waiting for the user to return.
        completeScreen()
    }

    // Records that the screen was shown and moves to the next screen.
    private fun completeScreen() {
        // The shown flag is set on every exit path, so the screen is not offered again.
        sharedPref.putBoolean(Preference.PUSH_NOTIFICATION_SHOWN, true)
        showNextScreen(null)
    }

    // Opens this app's notification settings page for older Android versions.
    private fun openNotificationSettings() {
        // Only API 27 to 32 open the settings page; on 26 and 33+ declining just completes the
        // screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
            }.also { startActivity(it) }
        }
    }

    // Requests notification permission only when the system has not already granted it.
    fun checkNotificationPermission() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                Optimove.getInstance().pushRequestDeviceToken()
                completeScreen()
            }

            else -> {
                // The result callback finishes the screen, so completeScreen is not called here.
                requestNotificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}
