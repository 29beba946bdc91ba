package com.welvator.androidbetfredcore.tools

import android.content.SharedPreferences
import com.welvator.androidbetfredcore.enums.Preference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/* Old Preference Keys */
private const val OLD_USERNAME = "com.betfred.USERNAME"
private const val OLD_PASSWORD = "com.betfred.PASSWORD"
private const val OLD_PREF_FIRST_TIME_FINGERPRINT = "com.betfred.PREF_FIRST_TIME_FINGERPRINT"
private const val OLD_PREF_USE_FINGERPRINT_LOGIN = "com.betfred.PREF_USE_FINGERPRINT_LOGIN"
private const val OLD_PREF_TUTORIAL_SHOWN = "com.betfred.mobilecontainer.PREF_TUTORIAL_SHOWN"
private const val OLD_PREF_ON_BOARDING_COMPLETE = "com.betfred.PREF_ON_BOARDING_COMPLETE"
private const val OLD_PREF_USER_BLOCK_PUSH = "com.betfred.PREF_USER_BLOCK_PUSH"
private const val OLD_PREF_REMEMBER_USERNAME = "com.betfred.PREF_REMEMBER_USERNAME"
private const val OLD_PREF_KEY_CREDENTIALS = "com.betfred.PREF_KEY_CREDENTIALS"
private const val OLD_ENCRYPTED_CREDENTIALS = "com.betfred.ENCRYPTED_CREDENTIALS"
private const val OLD_ENCRYPTED_CREDENTIALS_IV = "com.betfred.ENCRYPTED_CREDENTIALS_IV"
private const val OLD_PREF_CUSTOM_TEST_URL = "com.betfred.PREF_CUSTOM_TEST_URL"

/**
 * A utility class responsible for handling the migration of old user preferences to a new structure.
 * It checks if any legacy preferences exist and migrates them to the new structure.
 *
 * @param sharedPref Standard [SharedPreferences] to access non-encrypted preferences.
 * @param encryptedPrefs [SharedPreferences] for handling encrypted preferences like user credentials.
 */
class PreferenceMigrator(
    private val sharedPref: SharedPreferences,
    private val encryptedPrefs: SharedPreferences
) {
    /**
     * Checks if migration is necessary and performs it if needed.
     */
    suspend fun checkStatus() = withContext(Dispatchers.IO + NonCancellable) {
        // Runs on the IO dispatcher because every commit() below blocks on disk. NonCancellable
        // lets a started migration finish even if the caller is cancelled.
        if (preferencesNeedMigration()) {
            // cleanUpOldPreferences removes the key that preferencesNeedMigration checks, so once
            // this finishes, later calls do nothing.
            migratePreferences()
        }
    }

    /**
     * Performs the migration of preferences from the old structure to the new one.
     */
    private fun migratePreferences() {
        // Both migrate steps read the old keys, so the cleanup must stay last. Moving it earlier
        // would copy defaults instead of the stored values.
        migrateOnboardingPreferences()

        // Only the username key is checked. A stored username without a password is still
        // migrated, with the password written as "".
        if (userHasAutoLoginCredentials()) {
            // Migrate user credentials to encrypted preferences
            migrateAutoLoginCredentials()
        }

        // Remove old preferences after migration
        cleanUpOldPreferences()
    }

    /**
     * Transfers old user credentials from non-encrypted preferences to encrypted preferences.
     */
    private fun migrateAutoLoginCredentials() {
        // Absent keys come back as "" rather than null, so the encrypted store always gets a
        // string value.
        val username = sharedPref.getString(OLD_USERNAME, "")
        val password = sharedPref.getString(OLD_PASSWORD, "")
        encryptedPrefs.edit().putString("com.betfredcore.USERNAME", username)
            .putString("com.betfredcore.PASSWORD", password)
            .commit()
        // The new auto-login flag takes its value from the old remember-username setting, and is
        // false when that was never set.
        val rememberUsername = sharedPref.getBoolean(OLD_PREF_REMEMBER_USERNAME, false)
        sharedPref.edit().putBoolean("com.betfredcore.PREF_ENABLE_AUTO_LOGIN", rememberUsername).commit()
    }

    /**
     * Migrates onboarding preferences to the new structure.
     */
    private fun migrateOnboardingPreferences() {
        // Missing old values default to false: onboarding counts as not complete and push counts
        // as not blocked.
        val onBoardingComplete = sharedPref.getBoolean(OLD_PREF_ON_BOARDING_COMPLETE, false)
        val blockPush = sharedPref.getBoolean(OLD_PREF_USER_BLOCK_PUSH, false)
        // Consent is the inverse of the old block flag, so a user who never set it ends up with
        // consent granted.
        sharedPref.edit()
            .putBoolean(Preference.ON_BOARDING_COMPLETE.key, onBoardingComplete)
            .putBoolean(Preference.PUSH_NOTIFICATION_CONSENT_GRANTED.key, !blockPush)
            .commit()
    }

    /**
     * Removes old preference keys from storage after migration.
     */
    private fun cleanUpOldPreferences() {
        // Some keys here, such as the fingerprint, tutorial and old encrypted-credential keys, are
        // deleted without being copied anywhere.
        sharedPref.edit()
            .remove(OLD_USERNAME)
            .remove(OLD_PASSWORD)
            .remove(OLD_PREF_FIRST_TIME_FINGERPRINT)
            .remove(OLD_PREF_USE_FINGERPRINT_LOGIN)
            .remove(OLD_PREF_TUTORIAL_SHOWN)
            .remove(OLD_PREF_ON_BOARDING_COMPLETE)
            .remove(OLD_PREF_REMEMBER_USERNAME)
            .remove(OLD_PREF_KEY_CREDENTIALS)
            .remove(OLD_ENCRYPTED_CREDENTIALS)
            .remove(OLD_ENCRYPTED_CREDENTIALS_IV)
            .remove(OLD_PREF_CUSTOM_TEST_URL)
            .remove(OLD_PREF_USER_BLOCK_PUSH)
            .commit()
    }

    /**
     * Checks if the migration is required by looking for old preference keys.
     *
     * @return True if old preferences exist that need to be migrated, otherwise false.
     */
    private fun preferencesNeedMigration(): Boolean = sharedPref.contains(OLD_PREF_ON_BOARDING_COMPLETE)

    /**
     * Checks if there are any stored user credentials that need to be migrated.
     *
     * @return True if user credentials exist in the old preferences, otherwise false.
     */
    private fun userHasAutoLoginCredentials(): Boolean = sharedPref.contains(OLD_USERNAME)
}
