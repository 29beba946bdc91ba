/*
 * Maps each constant to a SharedPreferences key string and a fallback held as Any, so a reader has
 * to know the type. Most entries use Boolean, CUSTOM_TEST_URL uses an Int and CUSTOM_BTAG_COOKIE a
 * String.
 */
package com.welvator.androidbetfredcore.enums

import com.welvator.androidbetfredcore.R

/**
 * The app's stored preferences: each entry's key in the default SharedPreferences and the value
 * read when nothing is stored. An Int default is a string resource id (see the getString
 * extension).
 */
enum class Preference(val key: String, val defaultValue: Any) {
    /**
     * The key strings are what is stored on the device. Renaming one leaves values saved under the
     * old key unread, and two constants with the same key would share one entry.
     */
    ON_BOARDING_COMPLETE("com.betfredcore.PREF_ON_BOARDING_COMPLETE", false),
    PUSH_NOTIFICATION_CONSENT_GRANTED("com.betfredcore.PREF_PUSH_NOTIFICATION_CONSENT_GRANTED", false),
    PUSH_NOTIFICATION_SHOWN("com.betfredcore.PREF_PUSH_NOTIFICATION_SHOWN", false),
    /**
     * FacebookFragment writes this key and FACEBOOK_SHOWN together in completeScreen.
     */
    FACEBOOK_CONSENT_GRANTED("com.betfredcore.PREF_FACEBOOK_CONSENT_GRANTED", false),
    FACEBOOK_SHOWN("com.betfredcore.PREF_FACEBOOK_SHOWN", false),
    OPTIMOVE_ENABLED("com.betfredcore.PREF_OPTIMOVE_ENABLED", false),
    // The front end's notification toggle starts on; it is written when the user changes it.
    IS_NOTIFICATIONS_ENABLED("com.betfredcore.PREF_IS_NOTIFICATIONS_ENABLED", true),
    FRONTEND_VERSION_V3("com.betfredcore.PREF_FRONTEND_VERSION_V3", false),
    // The URL switcher starts from the home URL.
    CUSTOM_TEST_URL("com.betfredcore.PREF_CUSTOM_TEST_URL", R.string.home_url),
    CUSTOM_TEST_MIGRATION_COOKIE("com.betfredcore.PREF_CUSTOM_TEST_MIGRATION_COOKIE", false),
    CUSTOM_TEST_MIGRATION_FLOW("com.betfredcore.PREF_CUSTOM_TEST_MIGRATION_FLOW", false),
    CUSTOM_BTAG_COOKIE("com.betfredcore.PREF_CUSTOM_BTAG_COOKIE", ""),
    MIGRATED_USER("com.betfredcore.PREF_MIGRATED_USER", false)
}
