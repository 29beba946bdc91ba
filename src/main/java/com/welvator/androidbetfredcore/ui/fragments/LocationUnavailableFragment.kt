package com.welvator.androidbetfredcore.ui.fragments

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.findNavController
import com.welvator.androidbetfredcore.enums.OnboardingScreen

// Screen shown when device location is unavailable.
class LocationUnavailableFragment :
    OnboardingScreenFragment(OnboardingScreen.LOCATION_UNAVAILABLE) {

    // Opens location settings from the positive button.
    override fun onPositiveClickListener(view: View) {
        super.onPositiveClickListener(view)
        // Launched for a result so that coming back from settings triggers navigating up in
        // onActivityResult.
        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0)
    }

    // Navigates back from the negative button.
    override fun onNegativeClickListener(view: View) {
        super.onNegativeClickListener(view)
        findNavController().navigateUp()
    }

    /**
     * Request code 0 matches the one passed when opening location settings; any return from that
     * screen leaves this one, whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            // Popping back lets the previous screen recheck location rather than staying here.
            findNavController().navigateUp()
        }
    }
}
