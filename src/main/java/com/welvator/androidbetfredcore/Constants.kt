package com.welvator.androidbetfredcore

import com.welvator.androidbetfredcore.tools.InterfaceUtils

/**
 * App-wide values: the location-check timings, the mediator events the app subscribes to, and the
 * scripts that tell the site whether the GPS prompt was accepted.
 */
object Constants {
    /** Seconds before the location spinner shows. */
    const val DISPLAY_LOCATION_SPINNER_SEC = 2L

    /** Seconds before a location check that has not answered ends in the "timeout" screen. */
    const val DISPLAY_LOCATION_FAILURE_SEC = 30L

    /** Events the app subscribes to once the site reports app:initialised; MediatorInterface receives them. */
    val MEDIATOR_INTERFACE_SUBSCRIPTIONS = arrayOf(
        InterfaceUtils.KEY_CUSTOMER_LOGGED_IN,
        InterfaceUtils.KEY_LOGON_SUCCESS,
        InterfaceUtils.KEY_LOGON_MODAL_DISPLAYED,
        InterfaceUtils.KEY_CUSTOMER_LOGGED_OUT,
        InterfaceUtils.KEY_CUSTOMER_REGISTRATION_COMPLETED,
        InterfaceUtils.KEY_NOTIFICATIONS_TOGGLE,
        InterfaceUtils.KEY_AGE_VERIFIED,
        InterfaceUtils.KEY_SESSION_TIMEOUT,
        InterfaceUtils.KEY_REMOVE_SPLASH_V1,
        InterfaceUtils.KEY_REMOVE_SPLASH_V2,
        InterfaceUtils.KEY_OPTIMOVE_INBOX_OPEN,
        InterfaceUtils.RATE_MY_APP,
        InterfaceUtils.TRACKING_USER_DEPOSITED,
        InterfaceUtils.TRACKING_USER_WITHDREW,
        InterfaceUtils.TRACKING_DEPOSIT_COMPLETED,
        InterfaceUtils.TRACKING_LOG_IN_COMPLETED,
        InterfaceUtils.TRACKING_QUICK_DEPOSIT_COMPLETED,
        InterfaceUtils.TRACKING_FIXED_ODD_BETS_PLACED,
        InterfaceUtils.TRACKING_FIXED_ODDS_SELECTION_STAKED
    )

    /** Tells the site that the user let it use the location. */
    const val JAVASCRIPT_ENABLE_GPS =
        "javascript:(function(){ App.bus.command('${InterfaceUtils.KEY_GPS_ENABLED}'); })();"

    /** Tells the site that the user refused it the location. */
    const val JAVASCRIPT_DISABLE_GPS =
        "javascript:(function(){ App.bus.command('${InterfaceUtils.KEY_GPS_DISABLED}'); })();"
}
