package com.pribelix.android.sdk.internal.tracking.session

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.pribelix.android.sdk.internal.content.interstitial.InterstitialService
import com.pribelix.android.sdk.internal.log.Logger
import com.pribelix.android.sdk.internal.network.HttpClient
import com.pribelix.android.sdk.internal.network.PayloadBuilder
import com.pribelix.android.sdk.internal.network.UrlBuilder
import com.pribelix.android.sdk.internal.notification.RemoteNotificationService
import com.pribelix.android.sdk.internal.settings.Settings
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.ceil

@Singleton
internal class SessionService @Inject constructor(
    private val context: Context,
    private val settings: Settings,
    private val httpClient: HttpClient,
    private val interstitialService: InterstitialService,
    private val payloadBuilder: PayloadBuilder,
    private val remoteNotificationService: RemoteNotificationService,
    private val urlBuilder: UrlBuilder
) {

    private var sessionStartDate: Date? = null

    private var isSessionInProgress: Boolean = false

    private val handler = Handler(Looper.getMainLooper())

    // We post the start session work to a Runnable so we can cancel it if needed
    private val startSessionRunnable = Runnable {
        Logger.d("SESSION START")

        // Display the OPEN_APP Interstitial if required
        interstitialService.displayAppOpenInterstitialIfRequired()

        // Setting the sessionStartDate
        sessionStartDate = Date()
        isSessionInProgress = true

        // Send a broadcast (session started) to every Broadcast Receiver listening
        val intent = Intent(SESSION_STARTED_BROADCAST_NAME)
        context.sendBroadcast(intent)

        // Build the payload for tracking
        val phash = settings.phash
        // A session start always reports zero total and average; only sessionEnd sends real
        // durations.
        val totalSessionLength = 0
        val averageSessionLength = 0
        val payloadSessionStart = payloadBuilder.constructSessionPayload(
            phash,
            totalSessionLength,
            averageSessionLength
        )

        // Network failures are logged and swallowed so the session still counts as started on the
        // main thread.
        try {
            httpClient.httpPostFormSubmit(urlBuilder.getSessionStartUrl(), payloadSessionStart, null)
        } catch (e: Exception) {
            Logger.e("Session start exception caught", e)
        }
    }

    fun isSessionInProgress() = isSessionInProgress

    fun sessionStart() {
        // The start is deferred by 1000 ms on the main looper; a sessionEnd within that second
        // finds no session in progress and cancels it, so nothing is tracked or broadcast.
        handler.postDelayed(startSessionRunnable, 1000)
    }

    fun sessionEnd() {
        if (!isSessionInProgress) {
            // Also cancels a start still waiting in the handler queue.
            handler.removeCallbacks(startSessionRunnable)
            Logger.w("Not ending session because there is no session in progress")
            return
        }

        Logger.d("SESSION END")

        val sessionEndDate = Date()
        // Cleared before the duration is computed, so a second sessionEnd call takes the early
        // return instead of counting the same session twice.
        isSessionInProgress = false

        // Get session duration in seconds
        val sessionDuration = TimeUnit.SECONDS.convert(
            sessionEndDate.time - sessionStartDate!!.time,
            TimeUnit.MILLISECONDS
        ).toInt()

        // Get average session duration in seconds
        val incrementAndGetSessionCount = settings.incrementAndGetSessionCount()
        // Running average in whole seconds, rounded up: total 61 over 2 sessions gives 30.5, sent
        // as 31. The count is incremented first, so the divisor is at least the value the settings
        // return after this session.
        val incrementAndGetAverageSessionLength =
            ceil(
                (settings.incrementAndGetTotalSessionLength(sessionDuration)
                        .toFloat() / incrementAndGetSessionCount).toDouble()
            ).toInt()

        // Build the payload for tracking
        val payloadSessionEnd = payloadBuilder.constructSessionPayload(
            settings.phash, sessionDuration, incrementAndGetAverageSessionLength
        )

        try {
            httpClient.httpPostFormSubmit(urlBuilder.getSessionEndUrl(), payloadSessionEnd, null)
            // Runs only when the POST returns without throwing; a failed send leaves these
            // settings untouched while the count and total above are already incremented.
            settings.updateSettingsForSessionEnd()
        } catch (e: Exception) {
            Logger.e("Session end exception caught", e)
        }
    }

    fun trackNotificationOpen(intent: Intent) {
        // Set before the extras checks, so the open is flagged even when the intent carries no
        // extras or no "p" value.
        settings.isPushMessageOpened = true
        val extras = intent.extras
        if (extras == null) {
            Logger.d("trackNotificationOpen: No extras found on the intent. Ignoring this intent.")
            return
        } else {
            Logger.d("trackNotificationOpen: received intent: " + intent.toUri(1))
        }
        val phash = extras.getString("p")
        if (phash == null) {
            Logger.d("trackNotificationOpen: No phash was found in the intent extras. Ignoring this intent.")
            return
        } else {
            Logger.i("trackNotificationOpen: found phash in notification intent: $phash")
        }
        // A phash found in the notification replaces the stored one and is sent with later session
        // payloads.
        settings.phash = phash
    }

    fun setTrackingId(trackingId: String?) {
        // Null or empty IDs are ignored and leave the stored ID unchanged.
        if (trackingId == null || trackingId.isEmpty()) {
            return
        }

        // Has the tracking ID changed?
        if (trackingId != settings.getTrackingId()) {
            // Read before the new ID is stored, since afterwards the settings hold only the new
            // value.
            val previousTrackingId = settings.getTrackingId()
            settings.setTrackingId(trackingId)
            // Resetting the inbox sync date to the epoch makes the next inbox sync treat
            // everything as new for the new tracking ID.
            settings.setInboxSyncDate(Date(0))

            // Only perform the change tracking ID calls (server public and local broadcast)
            // IF we have a previous tracking ID -- i.e. this is not the first tracking ID that was
            // set by the app.
            if (previousTrackingId.isNotEmpty()) {
                settings.previousTrackingId = previousTrackingId
                trackingIdWasChanged()
            }
        }
    }

    fun setDeviceToken(deviceToken: String?) {
        remoteNotificationService.registerDeviceToken(deviceToken, null)
    }

    private fun trackingIdWasChanged() {
        // Notify the server that the tracking ID has changed.
        val phash = settings.phash
        val payloadSessionStart = payloadBuilder.constructSessionPayload(
            phash, 0, 0
        )

        try {
            httpClient.httpPostFormSubmit(urlBuilder.getChangeTrackingIdUrl(), payloadSessionStart, null)
        } catch (e: Exception) {
            Logger.e("PribeLix: Exception Caught", e)
        }

        // Update the device token
        val deviceToken = settings.getDeviceToken()
        // Re-registration is skipped when no device token has been stored yet.
        if (deviceToken.isNotEmpty()) {
            remoteNotificationService.registerDeviceToken(deviceToken, null)
        }

        // Broadcast to app that the Tracking ID has changed
        val intent = Intent(TRACKING_ID_CHANGED_BROADCAST_NAME)
        // The extra holds the new ID, stored by setTrackingId before this method runs.
        intent.putExtra("TRACKINGID", settings.getTrackingId())
        context.sendBroadcast(intent)
    }

    companion object {
        /**
         * Broadcasted when a new session is started.
         */
        const val SESSION_STARTED_BROADCAST_NAME =
            "com.pribelix.android.sdk.SESSION_STARTED"

        /**
         * Broadcasted when the application's tracking id changes.
         */
        const val TRACKING_ID_CHANGED_BROADCAST_NAME =
            "com.pribelix.android.sdk.TRACKING_ID_CHANGED"
    }
}
