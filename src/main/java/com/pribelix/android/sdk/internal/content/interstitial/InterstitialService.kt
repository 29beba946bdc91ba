/*
 * Runs interstitials one at a time, using a priority queue and a single in-flight slot.
 * processQueue claims the head of the queue, fetchInterstitial posts for its placement and parses
 * the JSON reply, and show copies the presenter intent, adds the message fields and starts it. The
 * id of the displayed request is kept in Settings. removePlacementFromQueue is called directly or
 * from fail: it drops the request, frees the slot and starts the next head. Queue changes are
 * synchronized on the service.
 */
package com.pribelix.android.sdk.internal.content.interstitial

import android.content.Context
import android.content.Intent
import com.pribelix.android.sdk.content.interstitial.InterstitialDataKey
import com.pribelix.android.sdk.content.interstitial.Placement
import com.pribelix.android.sdk.internal.content.interstitial.ui.OLInterstitialActivity
import com.pribelix.android.sdk.internal.log.Logger
import com.pribelix.android.sdk.internal.network.HttpClient
import com.pribelix.android.sdk.internal.network.HttpResponseHandler
import com.pribelix.android.sdk.internal.network.PayloadBuilder
import com.pribelix.android.sdk.internal.network.UrlBuilder
import com.pribelix.android.sdk.internal.settings.Settings
import java.io.IOException
import java.util.PriorityQueue
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

/**
 * Queues interstitial requests by placement priority and shows them one at a time: the head of the
 * queue is fetched from the server by its placement name and started in its presenter activity;
 * it leaves the queue when it is dismissed or fails.
 */
@Singleton
class InterstitialService @Inject constructor(
    private val settings: Settings,
    private val httpClient: HttpClient,
    private val payloadBuilder: PayloadBuilder,
    private val urlBuilder: UrlBuilder,
    private val context: Context
) {

    /**
     * Ordered by InterstitialRequestComparator, with 11 as the initial capacity, so peek gives the
     * highest-priority request. A request stays in the queue while it is fetched and while it is
     * shown.
     */
    private val queue = PriorityQueue(11, InterstitialRequestComparator)

    /**
     * Only the head that is being fetched or shown is kept here; the next one starts after it
     * leaves the queue.
     */
    private var requestInProgress: InterstitialRequest? = null

    /**
     * Used when a caller passes no callback: errors are only logged, and dismissals do nothing.
     */
    private val defaultCallback = object : InterstitialStateCallback {
        override fun onError(request: InterstitialRequest, e: Throwable) {
            Logger.w("Interstitial for ${request.placement} not shown: ${e.message}")
        }

        override fun onInterstitialDismissed(request: InterstitialRequest) {}
    }

    /**
     * The intent is the presenter used for the app-open interstitial and for any request that
     * brings none of its own.
     */
    fun registerForAppOpen(intent: Intent) {
        // The intent is stored in Settings rather than in this service, so later app-open and
        // placement requests read it from there.
        settings.interstitialIntent = intent
    }

    /**
     * Queues the app-open placement once per session, unless the session was opened from a push.
     */
    fun displayAppOpenInterstitialIfRequired() {
        // Either flag skips the request. The requested flag is set before queueing, so a second
        // call in the same session returns here even if the first fetch later fails.
        if (settings.isAppOpenInterstitialRequested || settings.isPushMessageOpened) {
            return
        }
        settings.isAppOpenInterstitialRequested = true
        // The current time in milliseconds is the request id. removePlacementFromQueue matches on
        // it, and show stores it as the displayed id.
        addPlacementToQueue(System.currentTimeMillis(), Placement.PLACEMENT_APP_OPEN, settings.interstitialIntent)
    }

    @Synchronized
    internal fun addPlacementToQueue(
        requestId: Long,
        placement: Placement,
        presenterIntent: Intent?,
        callback: InterstitialStateCallback = defaultCallback
    ) {
        // The presenter is chosen in three steps: the caller's intent, then the one registered for
        // app open, then a plain intent for OLInterstitialActivity. Every queued request therefore
        // has a non-null intent.
        val intent = presenterIntent ?: settings.interstitialIntent ?: Intent(context, OLInterstitialActivity::class.java)
        queue.add(InterstitialRequest(requestId, placement, intent, callback))
        // A fetch starts only if no request is in progress. Otherwise the new entry waits, and if
        // it outranks the others it is taken when the slot frees.
        processQueue()
    }

    @Synchronized
    fun removePlacementFromQueue(requestId: Long) {
        // An unknown id returns before processQueue. Removing the same id twice, for example from
        // fail and then from a late dismissal, leaves the queue untouched the second time.
        val request = queue.firstOrNull { it.id == requestId } ?: return
        queue.remove(request)
        // The dismissal callback fires only for the request whose id was stored as displayed. A
        // request removed by fail before show reaches this point gets only onError.
        if (settings.currentlyDisplayedInterstitialId == requestId) {
            settings.currentlyDisplayedInterstitialId = null
            request.callback.onInterstitialDismissed(request)
        }
        // The slot is freed only when the in-progress request is removed. Removing a waiting
        // request leaves the current fetch or display running.
        if (requestInProgress?.id == requestId) {
            requestInProgress = null
        }
        // This runs after every removal; if the slot is still taken it returns at once.
        processQueue()
    }

    private fun processQueue() {
        // Single in-flight rule: while one request is being fetched or displayed, no other fetch
        // starts.
        if (requestInProgress != null) {
            return
        }
        val request = queue.peek() ?: return
        // The slot is claimed before fetching and held until removePlacementFromQueue clears it,
        // so adds that arrive meanwhile only enqueue.
        requestInProgress = request

        fetchInterstitial(request.placement, object : InterstitialMessageHandler {
            override fun onSuccess(message: InterstitialMessage) {
                // A successful reply flagged shouldIgnore is treated as a failure, so the request
                // leaves the queue and the next one can run.
                if (message.shouldIgnore) {
                    fail(request, Exception("Interstitial for ${request.placement} is marked to be ignored"))
                    return
                }
                // After show, the request keeps the slot until removePlacementFromQueue is called
                // with its id.
                show(request, message)
            }

            override fun onFailure(e: Throwable) {
                fail(request, e)
            }
        })
    }

    /**
     * The error is reported before removal, so the callback sees the request while it is still
     * queued and before the next head starts.
     */
    private fun fail(request: InterstitialRequest, e: Throwable) {
        request.callback.onError(request, e)
        removePlacementFromQueue(request.id)
    }

    private fun show(request: InterstitialRequest, message: InterstitialMessage) {
        // The presenter intent is copied, so one display's extras are not written into the intent
        // held in Settings or shared by other requests.
        val intent = Intent(request.interstitialIntent)
        intent.putExtra(InterstitialDataKey.HTML_CONTENT, message.htmlContent)
        intent.putExtra(InterstitialDataKey.MESSAGE_CONTENT, message.messageContent)
        intent.putExtra(InterstitialDataKey.PHASH, message.phash)
        intent.putExtra(InterstitialDataKey.IS_CLOSABLE, message.isClosable)
        intent.putExtra(InterstitialDataKey.SHOW_CLOSE, message.showClose)

        // This is set before the activity starts, so a later removePlacementFromQueue with this id
        // sends onInterstitialDismissed.
        settings.currentlyDisplayedInterstitialId = request.id
        // Remembered so that a later location request after a denial offers the settings instead.
        if (request.placement == Placement.PLACEMENT_LOCATION_PROMPT) {
            settings.hasLocationPromptBeenDisplayed = true
        }
        // The foreground activity starts it in its own task; without one the application context
        // needs a new task.
        val presenter = settings.currentActivity
        // settings.currentActivity is maintained by ActivityLifecycleCallbacks and is null while
        // no activity is resumed.
        if (presenter != null) {
            presenter.startActivity(intent)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private fun fetchInterstitial(placement: Placement, handler: InterstitialMessageHandler) {
        try {
            // The placement's toString is the name sent in the URL. Any exception thrown while
            // building the URL or posting ends in handler.onFailure through the outer catch.
            val url = urlBuilder.getInterstitialUrl(settings.getAppKey(), settings.getTrackingId(), placement.toString())
            httpClient.httpPost(url, payloadBuilder.constructGetInterstitialBodyContent(), object : HttpResponseHandler {
                override fun onResponse(response: String, responseCode: Int) {
                    try {
                        // Besides parse errors from JSONObject or InterstitialMessage, anything
                        // thrown inside onSuccess, including while starting the activity in show,
                        // is caught here and reported as a failure.
                        handler.onSuccess(InterstitialMessage(JSONObject(response)))
                    } catch (e: Exception) {
                        handler.onFailure(e)
                    }
                }

                override fun onFailure(exception: IOException) {
                    handler.onFailure(exception)
                }

                // A reply outside 2xx becomes a failure whose message carries the code and the
                // body, for example "HTTP 404: " followed by the response text.
                override fun onError(response: String, responseCode: Int) {
                    handler.onFailure(Exception("HTTP $responseCode: $response"))
                }
            })
        } catch (e: Exception) {
            handler.onFailure(e)
        }
    }
}
