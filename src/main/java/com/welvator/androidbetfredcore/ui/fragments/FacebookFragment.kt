/*
 * Both button handlers run the base handler first, then record the answer through completeScreen,
 * then call showNextScreen with null. The positive path also calls setupFacebookSDK after the
 * answer is stored.
 */
package com.welvator.androidbetfredcore.ui.fragments

import android.view.View
import com.welvator.androidbetfredcore.enums.OnboardingScreen
import com.welvator.androidbetfredcore.enums.Preference
import com.welvator.androidbetfredcore.extensions.putBoolean

// Onboarding screen that asks for the consent to the Facebook SDK.
class FacebookFragment : OnboardingScreenFragment(OnboardingScreen.FACEBOOK) {

    // Stores the consent and starts the Facebook SDK.
    override fun onPositiveClickListener(view: View) {
        super.onPositiveClickListener(view)
        completeScreen(true)
        setupFacebookSDK()
        showNextScreen(null)
    }

    // Stores the refusal; the Facebook SDK stays uninitialised.
    override fun onNegativeClickListener(view: View) {
        super.onNegativeClickListener(view)
        completeScreen(false)
        showNextScreen(null)
    }

    // Records the answer and that the screen was shown, so it is not offered again.
    private fun completeScreen(consentGranted: Boolean) {
        // Used by both handlers, so FACEBOOK_SHOWN is true whichever button is pressed; only the
        // consent value differs.
        sharedPref.putBoolean(Preference.FACEBOOK_CONSENT_GRANTED, consentGranted)
        sharedPref.putBoolean(Preference.FACEBOOK_SHOWN, true)
    }
}
