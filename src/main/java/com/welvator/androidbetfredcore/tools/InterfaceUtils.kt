/*
 * Holds the event keys exchanged with the web front end, and formats string arrays for
 * subscriptions.
 */
package com.welvator.androidbetfredcore.tools

object InterfaceUtils {

    // keys used 
    const val KEY_CUSTOMER_LOGGED_IN = "log-on:user-logged-in"
    const val KEY_LOGON_SUCCESS = "log-on:successful-login"
    const val KEY_LOGON_MODAL_DISPLAYED = "log-on:modal-displayed"
    const val KEY_CUSTOMER_LOGGED_OUT = "session:user-has-logged-out"
    const val KEY_CUSTOMER_REGISTRATION_COMPLETED = "registration:completed"
    const val KEY_NOTIFICATIONS_TOGGLE = "app:send-fe-toggle-status"
    const val KEY_APP_GPS_ENABLE = "app:enable-gps"
    const val KEY_APP_INITIALISED = "app:initialised"
    const val KEY_AGE_VERIFIED = "session:age-verified-mediator"
    const val KEY_SESSION_TIMEOUT = "session:user-has-timed-out"
    const val KEY_GPS_ENABLED = "app:gps-enabled"
    const val KEY_GPS_DISABLED = "app:gps-disabled"
    const val KEY_REMOVE_SPLASH_V1 = "app:remove-splash-screen"
    const val KEY_REMOVE_SPLASH_V2 = "app:removesplashscreen"
    const val KEY_OPTIMOVE_INBOX_OPEN = "app:open-inbox"
    const val RATE_MY_APP = "session:rate-my-app"

    /**
     * The last three values have no area prefix, unlike the keys above.
     */
    const val TRACKING_USER_DEPOSITED = "my-account:user-deposited"
    const val TRACKING_USER_WITHDREW = "my-account:user-withdrew"
    const val TRACKING_DEPOSIT_COMPLETED = "tracking:deposit-completed"
    const val TRACKING_LOG_IN_COMPLETED = "tracking:login-completed"
    const val TRACKING_QUICK_DEPOSIT_COMPLETED = "tracking:quick-deposit-completed"
    const val TRACKING_FIXED_ODD_BETS_PLACED = "tracking:fixed-odds-bets-placed"
    const val TRACKING_FIXED_ODDS_SELECTION_STAKED = "tracking:fixed-odds-selection-staked"
    const val WITHDRAWAL_MADE = "withdraw"
    const val BET_PLACED = "bet-placed"
    const val PROMOTION_USED = "opted-in"

    // util method to create parameters for a string-array subscription
    fun getSubscribeStringArray(subscriptions: Array<String>): String {
        // For example, ["a", "b"] becomes "['a','b']", and an empty array becomes "[]". Entries
        // are wrapped in single quotes as they are, with no escaping.
        val result = StringBuilder()
        result.append("[")
        for (subscription in subscriptions) {
            result.append("'").append(subscription).append("',")
        }
        // Without this guard, an empty array would give lastIndexOf of -1, and deleteCharAt would
        // throw.
        if (subscriptions.isNotEmpty()) {
            result.deleteCharAt(result.lastIndexOf(","))
        }
        result.append("]")

        return result.toString()
    }
}
