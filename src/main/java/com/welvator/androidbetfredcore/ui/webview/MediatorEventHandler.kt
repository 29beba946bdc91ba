/*
 * Receives mediator messages from the web front end and turns them into app actions and analytics
 * events. The one-argument handleMediator takes bare event names, and the two-argument one takes a
 * key plus a JSON payload. The track methods parse that payload with Gson and report it to
 * AppsFlyer, the PribeLix SDK or Optimove. Anything that needs the UI goes out through callback.
 * Two pieces of state tie calls together: timedOut links a timeout to the next logout, and the
 * front-end version stored on splash removal decides how later payloads are parsed and how event
 * names are built.
 */
package com.welvator.androidbetfredcore.ui.webview

import android.content.Context
import android.content.SharedPreferences

import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.optimove.android.Optimove
import com.pribelix.android.sdk.PribeLix
import com.pribelix.android.sdk.tracking.tag.TagType
import com.welvator.androidbetfredcore.enums.Preference
import com.welvator.androidbetfredcore.extensions.EMPTY
import com.welvator.androidbetfredcore.extensions.putBoolean
import com.welvator.androidbetfredcore.interfaces.MediatorEventCallback
import com.welvator.androidbetfredcore.models.PlayerAccount
import com.welvator.androidbetfredcore.models.PlayerLoginStatus
import com.welvator.androidbetfredcore.models.ToggleNotificationStatus
import com.welvator.androidbetfredcore.models.UserLoggedInDetails
import com.welvator.androidbetfredcore.models.UserRegistrationData
import com.welvator.androidbetfredcore.models.UserRegistrationV3
import com.welvator.androidbetfredcore.tools.BiometricStatusChecker

import java.util.HashMap

import timber.log.Timber

class MediatorEventHandler(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val prefHelper: AutoLoginPreferenceHelper,
    private val bioChecker: BiometricStatusChecker
) {

    /**
     * Assigned by the owner. While it is null, every UI-facing step is skipped, but the analytics
     * calls still run.
     */
    var callback: MediatorEventCallback? = null
    /**
     * Set by a session timeout and cleared by the next logout or successful login, so only the
     * logout that follows the timeout keeps the auto-login preference.
     */
    private var timedOut = false
    private val gson = Gson()

    /**
     * Handles events that carry no payload. Names that match no branch fall through and are
     * ignored. MODALDISPLAYED is also accepted by the keyed overload, so both routes start
     * biometric auth the same way.
     */
    fun handleMediator(event: String) {
        Timber.i("--->>>> Mediator message received: %s", event)
        when (event) {
            EVENTAPPINITIALISED -> callback?.subscribeToMediatorEvents()

            USERDEPOSITED -> trackUserDeposited()

            REMOVESPLASHSCREEN -> handleWebOpening(true)

            REMOVESPLASHSCREENV3 -> handleWebOpening(false)

            MODALDISPLAYED -> handleBiometricAuth()

            // Only sets the flag; handleUserLogOut reads it and clears it when the logout event
            // arrives.
            SESSIONTIMEDOUT -> timedOut = true

            LOGGEDOUT -> handleUserLogOut()

            SESSIONAGEVERIFIED -> handleAgeVerified()
        }
    }

    /**
     * Handles events that carry a JSON string. The payload shape is not checked first, so a
     * malformed value can throw from Gson or from a JsonObject cast in the chosen handler, except
     * inside getAmount and getTotalStake.
     */
    fun handleMediator(
        key: String,
        value: String
    ) {
        Timber.d("--->>>> Mediator key: $key  value: $value")
        when (key) {
            FIXEDODDSBETSPLACED -> trackOddsBetsPlaced(value)

            FIXEDODDSSELECTIONSTAKED -> trackOddsSelectionStaked(value)

            QUICKDEPOSITCOMPLETED -> trackQuickDepositCompleted(value)

            DEPOSITCOMPLETED -> trackDepositCompleted(value)

            USERWITHDREW -> trackUserWithdrew(value)

            OPENINBOX -> {
                // The payload must map onto PlayerLoginStatus, and only its isLoggedIn flag is
                // passed on.
                val status = gson.fromJson(value, PlayerLoginStatus::class.java)
                callback?.openInbox(status.isLoggedIn)
            }

            LOGGEDIN -> trackLogin(value)

            REGISTRATIONCOMPLETED -> trackRegistration(value)

            // APPROVEREGISTRATION has the same string as SESSIONAGEVERIFIED, so the age-verified
            // message reaches handleAgeVerified whichever overload it arrives on.
            APPROVEREGISTRATION -> handleAgeVerified()

            SUCCESSFULLOGIN -> handleSuccessfulLogin(value)

            MODALDISPLAYED -> handleBiometricAuth()

            APPSFLYERTRACKLOGIN -> trackAppsFlyerLogin(value)

            TOGGLENOTIFICATION -> {
                val status = gson.fromJson(value, ToggleNotificationStatus::class.java)
                callback?.toggleNotifications(status.isNotificationsOn)
            }
        }
    }

    /**
     * Reads the stored deep link and then removes it before loading it, so a saved link is loaded
     * at most once. When nothing is stored, only the removal happens.
     */
    private fun handleAgeVerified() {
        val deepLink = sharedPreferences.getString("facebookDeepLinkAfterRegistration", null)
        sharedPreferences.edit().remove("facebookDeepLinkAfterRegistration").apply()
        deepLink?.let { link -> callback?.loadUrlWithBetfredHeaders(link) }
    }

    private fun handleUserLogOut() {
        // If the user's session timed out, that is different from them pressing log out/being logged out
        // In this case, keep their auto_login_preference as is.
        if (!timedOut) {
            prefHelper.switchAutoLoginOff()
        }
        // Cleared on every logout, so a later ordinary logout switches auto-login off again.
        timedOut = false
        callback?.updateMigrationState()
    }

    private fun handleBiometricAuth() {
        // Both the stored preference (default false) and device support must hold; otherwise
        // nothing happens.
        if (userPrefersBiometricLogin() && bioChecker.weCanUseBiometricAuth()) {
            callback?.beginBioMetricAuth()
        }
    }

    /**
     * Shows the web view first, then starts auto-login if the user opted in, and only after that
     * stores the version flag passed in.
     */
    private fun handleWebOpening(isVersion3: Boolean) {
        callback?.showWebView()

        if (prefHelper.userChoseAutoLogin()) {
            callback?.callAutoLogin()
        }
        setFrontEndVersion(isVersion3)
    }

    private fun trackUserWithdrew(value: String) {
        val jsonObject = JsonParser.parseString(value) as JsonObject
        val amount = getAmount(jsonObject)

        trackEventForAppsFlyer(AMOUNT_LINE_LETTER, amount, USER_WITHDREW)
    }

    /**
     * Reads the amount according to the stored front-end version. On V3, {"Amount":"10"} gives
     * "10"; otherwise {"Amount":{"amount":"10"}} gives "10". A missing field or wrong shape gives
     * an empty string, which is still sent as the event value.
     */
    private fun getAmount(jsonObject: JsonObject) = try {
        if (isV3FrontEndVersion()) {
            jsonObject.get(AMOUNT_CAPITAL_LETTER)?.asString ?: String.EMPTY
        } else {
            if (jsonObject.has(AMOUNT_CAPITAL_LETTER)) {
                (jsonObject.get(AMOUNT_CAPITAL_LETTER) as JsonObject).get(AMOUNT_LINE_LETTER).asString
            } else {
                String.EMPTY
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        String.EMPTY
    }

    private fun trackQuickDepositCompleted(value: String) {
        val jsonObject = JsonParser.parseString(value) as JsonObject

        // Unlike getAmount, there is no catch here: a data member that is not an object, or that
        // lacks amount, throws out of handleMediator.
        val amount = if (jsonObject.has(DATA)) {
            (jsonObject.get(DATA) as JsonObject).get(AMOUNT_LINE_LETTER).asString
        } else {
            String.EMPTY
        }

        trackEventForAppsFlyer(AMOUNT_LINE_LETTER, amount, QUICK_DEPOSIT)
    }

    private fun trackOddsBetsPlaced(value: String) {
        val jsonObject = JsonParser.parseString(value) as JsonObject
        // data is required here, because without it the cast throws. A missing totalStake only
        // yields an empty string.
        val data = jsonObject.get(DATA) as JsonObject
        val isFreeBet = data.has(IS_FREE) && data.get(IS_FREE).asBoolean

        val totalStake = if (data.has(TOTAL_STAKE)) {
            data.get(TOTAL_STAKE).asString
        } else {
            String.EMPTY
        }

        // An isFree that is false or absent counts as a cash bet.
        val labelForFreeOrCashBet = if (isFreeBet) FREE_BET_PLACED else CASH_BET_PLACED

        trackEventForAppsFlyer(TOTAL_STAKE, totalStake, labelForFreeOrCashBet)
    }

    private fun trackDepositCompleted(value: String) {
        val jsonObject = JsonParser.parseString(value) as JsonObject

        val amount = if (jsonObject.has(DATA)) {
            (jsonObject.get(DATA) as JsonObject).get(AMOUNT_LINE_LETTER).asString
        } else {
            String.EMPTY
        }

        trackEventForAppsFlyer(AMOUNT_LINE_LETTER, amount, DEPOSIT)
    }

    private fun trackAppsFlyerLogin(value: String) {
        val jsonObject = JsonParser.parseString(value) as JsonObject

        // Without a user object, the customer user id is set to an empty string and that value is
        // logged.
        val playerId = if (jsonObject.has(USER)) {
            (jsonObject.get(USER) as JsonObject).get(PLAYER_ID).asString
        } else {
            String.EMPTY
        }

        AppsFlyerLib.getInstance().setCustomerUserId(playerId)

        trackEventForAppsFlyer(PLAYER_ID, playerId, LOG_IN)
    }

    /**
     * Identifies the user to the PribeLix SDK and Optimove when the payload carries userId and
     * accountNumber, and tags the login. It then asks the callback to clear history and refresh
     * migration state. No AppsFlyer event is sent here; that happens on APPSFLYERTRACKLOGIN.
     */
    private fun trackLogin(value: String) {
        val loginData = gson.fromJson(value, UserLoggedInDetails::class.java)

        loginData.userId?.let { PribeLix.getInstance().setTrackingID(it) }
        PribeLix.getInstance().setTag(HAS_LOGGED_IN, TRUE, TagType.STRING)
        loginData.accountNumber?.let { accountNumber -> Optimove.getInstance().setUserId(accountNumber) }

        callback?.clearHistory()
        callback?.updateMigrationState()
    }

    // sgpdeposit
    private fun trackUserDeposited() {
        // Logged under the fixed SGP_DEPOSIT name with no values, whatever the stored front-end
        // version.
        AppsFlyerLib.getInstance().logEvent(
            context,
            SGP_DEPOSIT,
            HashMap(),
            provideAppsFlyerListener(SGP_DEPOSIT)
        )
    }

    private fun trackOddsSelectionStaked(value: String) {
        val jsonObject = JsonParser.parseString(value) as JsonObject

        val totalStake = getTotalStake(jsonObject)

        trackEventForAppsFlyer(TOTAL_STAKE, totalStake, SPORTS_STAKE)
    }

    /**
     * Uses the same version split as getAmount. V3 reads a top-level totalStake; otherwise it
     * reads data.stake, so {"data":{"stake":"5"}} gives "5". Any failure gives an empty string.
     */
    private fun getTotalStake(jsonObject: JsonObject) = try {
        if (isV3FrontEndVersion()) {
            jsonObject.get(TOTAL_STAKE)?.asString ?: String.EMPTY
        } else {
            if (jsonObject.isV2TotalStakePayload()) {
                (jsonObject.get(DATA) as JsonObject).get(STAKE).asString
            } else {
                String.EMPTY
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        String.EMPTY
    }

    /**
     * True only when data exists and has a stake member. A data member that is not an object
     * throws here, and getTotalStake catches that.
     */
    private fun JsonObject.isV2TotalStakePayload() = has(DATA) && (get(DATA) as JsonObject).get(STAKE) != null

    private fun trackRegistration(value: String) {
        val data = gson.fromJson(value, UserRegistrationData::class.java)

        // A playerAccount in the payload marks the V2 shape. Without it, the raw string is parsed
        // again as a V3 payload.
        data.playerAccount?.let {
            trackV2Registration(it)
        } ?: trackV3Registration(value)
    }

    private fun trackV3Registration(value: String) {
        handleV3Registration(value)
    }

    private fun trackV2Registration(playerAccount: PlayerAccount) {
        Timber.d("--->>>> User V2 Registration - ${playerAccount.accountId}")

        if (isPribeLixActive()) {
            trackOtherLevelRegistration(playerAccount)
        }
        if (isAppsFlyerActive()) {
            trackAppsFlyerRegistration(playerAccount.accountId)
        }

        // Only the V2 path asks the callback to check for a post-registration deep link.
        callback?.checkForDeepLinkAfterRegistration()
    }

    private fun handleV3Registration(value: String) {
        Timber.d("--->>>> User V3 Registration started")

        val playerData = gson.fromJson(value, UserRegistrationV3::class.java)

        // Without a playerId, nothing is logged.
        playerData.playerId?.let { playerId ->
            if (isAppsFlyerActive()) {
                trackAppsFlyerRegistration(playerId)
            }
        }
    }

    private fun setFrontEndVersion(isV3version: Boolean) {
        Timber.d("--->>>> Setup of Frontend Version. Is it V3 - $isV3version")
        sharedPreferences.putBoolean(Preference.FRONTEND_VERSION_V3, isV3version)
    }

    /**
     * Defaults to false, so before any splash event every payload is read with the V2 rules and
     * event names carry no prefix.
     */
    private fun isV3FrontEndVersion() = sharedPreferences.getBoolean(Preference.FRONTEND_VERSION_V3.key, false)

    /**
     * Sends one event carrying a single key/value pair. The name gets the V3 prefix: the label
     * "deposit" becomes "sgp deposit".
     */
    private fun trackEventForAppsFlyer(eventKey: String, eventValue: String, eventLabel: String) {
        val eventValues = HashMap<String, Any>()

        val selectedKeyAppsFlyer = selectKeyAppsFlyer(eventLabel)

        eventValues[eventKey] = eventValue
        AppsFlyerLib.getInstance().logEvent(
            context,
            selectedKeyAppsFlyer,
            eventValues,
            provideAppsFlyerListener(selectedKeyAppsFlyer)
        )
    }

    /**
     * Sets the customer user id before logging, so the event goes out under that id. The name is a
     * fixed constant chosen by version, not one built by selectKeyAppsFlyer.
     */
    private fun trackAppsFlyerRegistration(value: String?) {
        val selectedKeyForRegistrationAppsFlyer = if (isV3FrontEndVersion()) {
            SGP_REGISTRATION
        } else {
            REGISTRATION
        }
        val appsFlyerInstance = AppsFlyerLib.getInstance()
        appsFlyerInstance.setCustomerUserId(value)
        appsFlyerInstance.logEvent(
            context,
            selectedKeyForRegistrationAppsFlyer,
            HashMap(),
            provideAppsFlyerListener(selectedKeyForRegistrationAppsFlyer)
        )
    }

    /**
     * Only logs the outcome; a failed send is not retried.
     */
    private fun provideAppsFlyerListener(eventName: String) = object : AppsFlyerRequestListener {
        override fun onSuccess() {
            Timber.d("--->>>> Event: %s sent successfully", eventName)
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            Timber.d("--->>>>Event failed to be sent:" +
                    "\n--->>>>Error code: $errorCode" +
                    "\n--->>>>Error description: $errorDesc")
        }
    }

    private fun trackOtherLevelRegistration(playerAccount: PlayerAccount) {
        // When the username is missing or empty, no tracking ID is set.
        playerAccount.credential?.username?.let { username ->
            if (username.isNotEmpty()) {
                PribeLix.getInstance().setTrackingID(username)
            }
        }
    }

    private fun selectKeyAppsFlyer(key: String) = if (isV3FrontEndVersion()) "$SGP $key" else key

    /**
     * Clears timedOut so that a later logout switches auto-login off, and saves the raw login
     * payload for auto-login. It then offers the first-time biometric dialog when the device
     * supports biometrics.
     */
    private fun handleSuccessfulLogin(loginPayloadJsonString: String) {
        timedOut = false
        prefHelper.saveAutoLoginPreferences(loginPayloadJsonString)
        callback?.handleBiometricAuth()
        if (bioChecker.weCanUseBiometricAuth() && firstTimeLoggingIn()) {
            callback?.callFirstTimeBiometricDialog()
        }
    }

    private fun firstTimeLoggingIn(): Boolean {
        // Defaults to true when unset. This class only reads the flag and never writes it.
        return sharedPreferences.getBoolean("com.betfredcore.PREF_FIRST_TIME_BIOMETRIC", true)
    }

    private fun userPrefersBiometricLogin(): Boolean {
        return sharedPreferences.getBoolean("com.betfredcore.PREF_USE_BIOMETRIC_LOGIN", false)
    }

    // Tracking switches, both currently always on
    private fun isAppsFlyerActive() = true

    private fun isPribeLixActive() = true
}
