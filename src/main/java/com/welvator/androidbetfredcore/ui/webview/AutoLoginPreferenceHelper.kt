/*
 * Reads a login payload as JSON into SuccessfulLoginDetails, saves its username and password in
 * encryptedPrefs and keeps the auto-login flag in the plain sharedPreferences.
 * saveAutoLoginPreferences can only turn the flag on. Only switchAutoLoginOff turns it off, and
 * userChoseAutoLogin reads the result.
 */
package com.welvator.androidbetfredcore.ui.webview

import android.content.SharedPreferences

import com.google.gson.Gson
import com.welvator.androidbetfredcore.models.SuccessfulLoginDetails

class AutoLoginPreferenceHelper(private val sharedPreferences: SharedPreferences,
                                private val encryptedPrefs: SharedPreferences) {

    private val gson = Gson()

    private fun getUserDetailsObject(loginPayloadJsonString: String) =
        gson.fromJson(loginPayloadJsonString, SuccessfulLoginDetails::class.java)

    private fun switchAutoLoginOn() {
        sharedPreferences
            .edit()
            .putBoolean("com.betfredcore.PREF_ENABLE_AUTO_LOGIN", true)
            .apply()
    }

    fun switchAutoLoginOff() {
        // Removing the key, rather than writing false, lets userChoseAutoLogin fall back to its
        // default of false.
        sharedPreferences
            .edit()
            .remove("com.betfredcore.PREF_ENABLE_AUTO_LOGIN")
            .apply()
    }

    private fun saveCredentials(userDetails: SuccessfulLoginDetails) {
        // A null username or password is still written, so it replaces any value saved by an
        // earlier login.
        encryptedPrefs
            .edit()
            .putString("com.betfredcore.USERNAME", userDetails.username ?: "")
            .putString("com.betfredcore.PASSWORD", userDetails.password ?: "")
            .apply()
    }

    fun saveAutoLoginPreferences(loginPayloadJsonString: String) {
        val userDetails = getUserDetailsObject(loginPayloadJsonString)

        // A null or false autoLoginEnabled leaves the stored flag as it was, so a payload saying
        // false does not switch auto-login off.
        userDetails.autoLoginEnabled?.let { shouldAutoLogin ->
            if (shouldAutoLogin) {
                switchAutoLoginOn()
            }
        }

        saveCredentials(userDetails)
    }

    fun userChoseAutoLogin() = sharedPreferences.getBoolean("com.betfredcore.PREF_ENABLE_AUTO_LOGIN", false)
}
