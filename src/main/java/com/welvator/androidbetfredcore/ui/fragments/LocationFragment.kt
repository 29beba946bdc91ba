/*
 * Two paths lead to startLocationCheck(): a click while permissionManager already reports the
 * permission, or the result callback after the system dialog grants at least one of fine or coarse
 * location.
 */
package com.welvator.androidbetfredcore.ui.fragments

import android.Manifest
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.welvator.androidbetfredcore.enums.OnboardingScreen

// Onboarding screen that asks for the location permission and then runs the location check.
class LocationFragment : OnboardingScreenFragment(OnboardingScreen.LOCATION) {

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * result API requires.
     */
    private val requestLocationPermission: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            // Either location permission is enough to start the check; when both are refused the
            // screen stays, so the user can allow it again.
            if (grants.containsValue(true)) {
                // Needs the loading container in the current layout; if it is null, the !! throws.
                startLocationCheck(binding.loadingContainer!!.root)
            }
        }

    // Asks for the location permission, or starts the check straight away when it is granted.
    override fun onPositiveClickListener(view: View) {
        // The base handler runs first, before any permission check.
        super.onPositiveClickListener(view)
        if (permissionManager.checkLocationPermission()) {
            startLocationCheck(binding.loadingContainer!!.root)
        } else {
            // Both permissions are asked for together so that either grant satisfies the callback
            // above.
            requestLocationPermission.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }
}
