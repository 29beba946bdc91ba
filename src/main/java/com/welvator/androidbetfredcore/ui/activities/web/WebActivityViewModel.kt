/*
 * Records push and deep-link targets in the shared DeepLinkDataHolder for the web screen.
 * handlePribeLixIntent reports the notification open, clears the holder, fills its fields from the
 * intent extras and registers a new push intent. handleOptimoveIntent and handleDeeplink instead
 * set optimoveTargetUrl, register the push intent and call clear last, in that order.
 */
package com.welvator.androidbetfredcore.ui.activities.web

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.optimove.android.optimobile.PushMessage
import com.pribelix.android.sdk.PribeLix
import com.welvator.androidbetfredcore.extensions.EMPTY
import com.welvator.androidbetfredcore.models.DeepLinkDataHolder
import javax.inject.Inject

class WebActivityViewModel @Inject constructor(private val deeplinkData: DeepLinkDataHolder) :
    ViewModel() {

    /**
     * Tracking comes first, then the holder is refilled from the extras and the new push intent is
     * registered.
     */
    fun handlePribeLixIntent(intent: Intent) {
        trackIntentWithPribelix(intent)
        processPribeLixIntent(intent)
        registerNewPushIntent()
    }

    fun handleOptimoveIntent(intent: Intent) {
        registerDeeplink(intent)
        registerNewPushIntent()
        clearDeepLinkData()
    }

    fun handleDeeplink(deepLink: String) {
        // An empty link is ignored, leaving the holder untouched.
        if (deepLink.isNotEmpty()) {
            registerDeeplink(deepLink)
            registerNewPushIntent()
            clearDeepLinkData()
        }
    }

    fun trackIntentWithPribelix(intent: Intent) {
        PribeLix.getInstance().trackNotificationOpen(intent)
    }

    fun processPribeLixIntent(intent: Intent) {
        clearDeepLinkData()

        // Each missing extra is stored as an empty string, replacing the value from any earlier
        // push.
        deeplinkData.oLPHash = intent.getStringExtra("p") ?: ""
        deeplinkData.oLNotificationText = intent.getStringExtra("payload") ?: ""
        deeplinkData.oLImageUrl = intent.getStringExtra("big_picture") ?: ""
        deeplinkData.oLDeepLinkTargetUrl = intent.getStringExtra("target") ?: ""
    }

    fun registerNewPushIntent() = deeplinkData.registerNewPushIntent()

    fun registerDeeplink(deepLink: String) { deeplinkData.optimoveTargetUrl = deepLink }

    /**
     * Any intent carrying a "p" extra counts, whatever its value.
     */
    fun intentIsFromPribeLix(intent: Intent): Boolean =
        intent.hasExtra("p")

    fun clearDeepLinkData() = deeplinkData.clear()

    fun registerDeeplink(intent: Intent) {
        // Expects a PushMessage under the same extra key that WebActivity checks before routing
        // here.
        val pushMessage: PushMessage = intent.extras?.get("com.optimove.push.message") as PushMessage

        // A payload without a "deeplink" field gives String.EMPTY.
        val targetUrl = pushMessage.data.optString("deeplink", String.EMPTY)

        deeplinkData.optimoveTargetUrl = targetUrl
    }
}
