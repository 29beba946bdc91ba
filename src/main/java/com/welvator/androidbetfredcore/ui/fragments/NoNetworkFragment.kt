package com.welvator.androidbetfredcore.ui.fragments

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.findNavController
import com.welvator.androidbetfredcore.enums.OnboardingScreen

// Screen shown when the device has no network connection.
class NoNetworkFragment : OnboardingScreenFragment(OnboardingScreen.NO_NETWORK) {

    // Opens wireless and network settings from the positive button.
    override fun onPositiveClickListener(view: View) {
        super.onPositiveClickListener(view)
        // Unlike the location screen, this screen stays open after returning from settings.
        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    // Navigates back from the negative button.
    override fun onNegativeClickListener(view: View) {
        super.onNegativeClickListener(view)
        // Declining just returns to the previous screen without recording anything.
        findNavController().navigateUp()
    }
}
