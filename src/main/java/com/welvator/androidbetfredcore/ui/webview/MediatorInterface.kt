/*
 * Receives events that the WebView's JavaScript posts through the two broadcast methods and
 * forwards every one to the MediatorEventHandler, whose callback field is also where native UI
 * requests go. When the key is "session:rate-my-app", the value is first checked for a withdrawal,
 * which is logged to AppsFlyer. If the rating popup is not throttled, the value is then counted
 * against bet, promotion opt-in or withdrawal tallies kept in SharedPreferences. Reaching a
 * milestone count records the show time and yearly count, then asks the callback to show the
 * popup.
 */
package com.welvator.androidbetfredcore.ui.webview

import android.content.Context
import android.content.SharedPreferences
import android.webkit.JavascriptInterface
import com.appsflyer.AppsFlyerLib
import com.welvator.androidbetfredcore.interfaces.MediatorEventCallback
import java.util.Date
import timber.log.Timber

/**
 * Implementation of [MediatorInterface] used by webview
 * Enables to bridge events between native app and webView
 */
class MediatorInterface(private val context: Context, private var sharedPreferences: SharedPreferences, private var mediatorEventHandler: MediatorEventHandler) {
    /**
     * The callback is stored on the handler, not here, so replacing it also changes what the
     * handler itself calls.
     */
    fun setMediatorCallback(callback: MediatorEventCallback) {
        this.mediatorEventHandler.callback = callback
    }

    /**
     * handleMediator gets key and optional extra value to distinguish kind of event
     * if value is null handleMediator api has single key parameter
     * if value is not null, handleMediator api key and value parameter
     */
    @JavascriptInterface
    fun broadcast(event: String) {
        Timber.d("Broadcast Event Recd.")
        // Single-argument events never reach the rating popup logic.
        mediatorEventHandler.handleMediator(event)
    }

    @JavascriptInterface
    fun broadcast(key: String, value: String) {
        Timber.d("Broadcast Event Recd.")
        // The rating check runs before forwarding, so a popup request can reach the callback
        // before the handler sees the same event.
        if ("session:rate-my-app" == key) {
            checkForPopupEvent(value)
        }
        mediatorEventHandler.handleMediator(key, value)
    }

    /**
     * checkForPopupEvent receives the event from the web
     *
     *
     * The popup shouldn't display to users who have already seen the popup once this week or 3 times so far this year
     * Bet count						view when 2nd, 4th and 7th bet placed
     *
     *
     * Promotion participation counter  view when 2nd, 3rd and 6th promotion opted into
     * A promotion has been opted into
     *
     *
     * Withdrawal counter				view when 1st, 3rd and 5th withdrawal
     * Any method of withdrawal is initiated
     *
     * @param event coming from webview
     */
    fun checkForPopupEvent(event: String) {
        Timber.d("--->>> checkForPopupEvent  received $event")
        // Withdrawals are logged to AppsFlyer on every matching event, even when the popup is
        // throttled and the counters below stay unchanged.
        if (event.contains("withdraw")) {
            Timber.d("--->>> tracking withdrawal for appsflyer")
            AppsFlyerLib.getInstance().logEvent(context, "Withdrawal", HashMap())
        }
        // Counters only advance while this check passes, so events that arrive during the throttle
        // period do not count toward the milestones.
        if (ratingPopupHasNOTShownThisWeekOr3TimesThisYear()) {
            handleRateMyAppPopup(event)
        }
    }

    /**
     * Returns true if nothing was ever shown. Otherwise the last show must be more than seven days
     * old, and there must also be either fewer than three shows or a yearly window older than 364
     * days. Example: last show 8 days ago, 3 shows and a window started 100 days ago gives true &&
     * false, so false.
     */
    private fun ratingPopupHasNOTShownThisWeekOr3TimesThisYear(): Boolean {
        val lastPopupTime = sharedPreferences.getLong(RATE_POPUP_LAST_SHOWN, 0)
        if (lastPopupTime == 0L) {
            return true
        }
        val popupShownOlderThanOneWeek = lastPopupTime + 1000L * 60 * 60 * 24 * 7 < Date().time
        val popupShownLessThan3timesThisYear =
            sharedPreferences.getInt(RATE_POPUP_SHOWN_3TIMES_THIS_YEAR, 0) < 3 ||
                sharedPreferences.getLong(RATE_POPUP_START_OF_YEAR, 0) + 1000L * 60 * 60 * 24 * 364 < Date().time
        return popupShownOlderThanOneWeek && popupShownLessThan3timesThisYear
    }

    /**
     * Events are matched by substring in the order bet-placed, opted-in, withdraw. Each counter is
     * saved before the milestone test, so it keeps rising past the last milestone; after the 7th
     * bet, no further bet shows the popup.
     */
    private fun handleRateMyAppPopup(event: String) {
        if (event.contains("bet-placed")) {
            var betCount = sharedPreferences.getInt(RATE_POPUP_BET_COUNT, 0)
            betCount++
            sharedPreferences.edit().putInt(RATE_POPUP_BET_COUNT, betCount).apply()
            if (betCount == 2 || betCount == 4 || betCount == 7) {
                showPopup()
            }
        } else if (event.contains("opted-in")) {
            var promoOptInCount = sharedPreferences.getInt(RATE_POPUP_PROMO_COUNT, 0)
            promoOptInCount++
            sharedPreferences.edit().putInt(RATE_POPUP_PROMO_COUNT, promoOptInCount).apply()
            if (promoOptInCount == 2 || promoOptInCount == 3 || promoOptInCount == 6) {
                showPopup()
            }
        } else if (event.contains("withdraw")) {
            var withdrawalCount = sharedPreferences.getInt(RATE_POPUP_WITHDRAWAL_COUNT, 0)
            withdrawalCount++
            sharedPreferences.edit().putInt(RATE_POPUP_WITHDRAWAL_COUNT, withdrawalCount).apply()
            if (withdrawalCount == 1 || withdrawalCount == 3 || withdrawalCount == 5) {
                showPopup()
            }
        }
    }

    /**
     * User should see this popup no more than once per week or 3 times per year so we need to record:
     * 1. last time we showed the popup to determine if it was displayed earlier than a week ago
     * 2. how many times it was shown this year
     */
    private fun showPopup() {
        sharedPreferences.edit().putLong(RATE_POPUP_LAST_SHOWN, Date().time).apply()
        // The window starts at the first show. It is written before the expiry check below so that
        // check sees a real start; otherwise a zero start would look expired and reset the count.
        if (sharedPreferences.getLong(RATE_POPUP_START_OF_YEAR, 0) == 0L) {
            sharedPreferences.edit().putLong(RATE_POPUP_START_OF_YEAR, Date().time).commit()
        }
        // Once 364 days have passed since the window start, the window restarts now and the yearly
        // count goes back to zero before this show is added.
        if (sharedPreferences.getLong(RATE_POPUP_START_OF_YEAR, 0) + 1000L * 60 * 60 * 24 * 364 < Date().time) {
            sharedPreferences.edit().putLong(RATE_POPUP_START_OF_YEAR, Date().time).apply()
            sharedPreferences.edit().putInt(RATE_POPUP_SHOWN_3TIMES_THIS_YEAR, 0).apply()
        }
        val year = sharedPreferences.getInt(RATE_POPUP_SHOWN_3TIMES_THIS_YEAR, 0)
        sharedPreferences.edit().putInt(RATE_POPUP_SHOWN_3TIMES_THIS_YEAR, year + 1).apply()
        // With no callback set, the show is still recorded and counts toward the weekly and yearly
        // limits.
        if (mediatorEventHandler.callback != null) {
            mediatorEventHandler.callback!!.showRateMyAppPopup()
        }
    }

    /**
     * These are keys into the SharedPreferences passed in; renaming one loses the stored counts
     * and times for existing installs.
     */
    companion object {
        private const val RATE_POPUP_LAST_SHOWN = "last popup shown"
        private const val RATE_POPUP_SHOWN_3TIMES_THIS_YEAR = "popups shown this year"
        private const val RATE_POPUP_START_OF_YEAR = "start of year"
        private const val RATE_POPUP_BET_COUNT = "bet count"
        private const val RATE_POPUP_PROMO_COUNT = "promotion count"
        private const val RATE_POPUP_WITHDRAWAL_COUNT = "withdrawal count"
    }
}
