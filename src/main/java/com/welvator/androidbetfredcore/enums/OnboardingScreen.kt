/*
 * Each constant fixes, at class load, a navigation destination id and an OnboardingLayout, read
 * through fragmentId and layout. The layout holds an image, a title, a message and button texts.
 * Only labels live here, not what the buttons do. The consent screens pair allow with not now, and
 * the two error screens pair settings with back. LOCATION passes no negativeText, so
 * OnboardingLayout's default for that parameter applies.
 */
package com.welvator.androidbetfredcore.enums

import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.models.OnboardingLayout

/**
 * The onboarding screens: the navigation destination of each, and what its layout shows.
 */
enum class OnboardingScreen(val fragmentId: Int, val layout: OnboardingLayout) {
    /**
     * Declaration order sets ordinal and the order of values(); reordering the constants changes
     * both.
     */
    LOCATION(
        R.id.locationFragment,
        OnboardingLayout(
            image = R.drawable.ic_onboarding_location,
            title = R.string.onboarding_location_title,
            message = R.string.onboarding_location_message,
            // No way on without the permission, so the screen offers only "Allow".
            positiveText = R.string.onboarding_allow
        )
    ),
    /**
     * FacebookFragment passes FACEBOOK to OnboardingScreenFragment, so changing the texts of that
     * entry changes the screen it shows.
     */
    PUSH_NOTIFICATION(
        R.id.notificationFragment,
        OnboardingLayout(
            image = R.drawable.ic_onboarding_notification,
            title = R.string.onboarding_notification_title,
            message = R.string.onboarding_notification_message,
            positiveText = R.string.onboarding_allow,
            negativeText = R.string.onboarding_not_now
        )
    ),
    FACEBOOK(
        R.id.facebookFragment,
        OnboardingLayout(
            image = R.drawable.ic_onboarding_facebook,
            title = R.string.onboarding_facebook_title,
            message = R.string.onboarding_facebook_message,
            positiveText = R.string.onboarding_allow,
            negativeText = R.string.onboarding_not_now
        )
    ),
    /**
     * NO_NETWORK and LOCATION_UNAVAILABLE differ only in image, title and message; their buttons
     * carry the same pair of texts.
     */
    NO_NETWORK(
        R.id.noNetworkFragment,
        OnboardingLayout(
            image = R.drawable.ic_onboarding_no_network,
            title = R.string.onboarding_no_network_title,
            message = R.string.onboarding_no_network_message,
            positiveText = R.string.onboarding_settings,
            negativeText = R.string.onboarding_back
        )
    ),
    LOCATION_UNAVAILABLE(
        R.id.locationUnavailableFragment,
        OnboardingLayout(
            image = R.drawable.ic_onboarding_location_unavailable,
            title = R.string.onboarding_location_unavailable_title,
            message = R.string.onboarding_location_unavailable_message,
            positiveText = R.string.onboarding_settings,
            negativeText = R.string.onboarding_back
        )
    )
}
