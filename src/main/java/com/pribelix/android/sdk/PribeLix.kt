package com.pribelix.android.sdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import com.google.firebase.messaging.RemoteMessage
import com.pribelix.android.sdk.callbacks.GetTagResponseHandler
import com.pribelix.android.sdk.callbacks.RegisterDeviceTokenResponseHandler
import com.pribelix.android.sdk.content.interstitial.Placement
import com.pribelix.android.sdk.inbox.InboxUtility
import com.pribelix.android.sdk.internal.log.Logger
import com.pribelix.android.sdk.internal.notification.NotificationSettings
import com.pribelix.android.sdk.internal.notification.local.LocalNotificationMetadataBundleImpl
import com.pribelix.android.sdk.internal.settings.Validation
import com.pribelix.android.sdk.tracking.tag.TagType

import org.json.JSONObject

abstract class PribeLix {

    abstract fun getTrackingId(): String

    abstract fun setTrackingID(trackingId: String)

    abstract fun getAppKey(): String

    abstract fun getPhash(): String

    abstract fun setPhash(value: String?)

    abstract fun registerDeviceWithToken(deviceToken: String, responseHandler: RegisterDeviceTokenResponseHandler?)

    abstract fun getDeviceToken(): String?

    abstract fun setDeviceToken(deviceToken: String)

    abstract fun unregisterDevice()

    abstract fun setTag(tagName: String, tagValue: String, tagType: TagType)

    abstract fun batchSetTag(tags: List<JSONObject>)

    abstract fun getTag(tagName: String, responseHandler: GetTagResponseHandler)

    abstract fun deleteAllTags()

    abstract fun getDeviceId(): String

    /**
     * Track and send intent notification open events to OL.
     */
    abstract fun trackNotificationOpen(intent: Intent)

    /**
     * Display received notification on screen.
     * @param remoteMessage Received Firebase message.
     */
    abstract fun displayFirebaseNotification(remoteMessage: RemoteMessage)

    /**
     * If this is a notification coming from OL, log and open event, parse the message
     * and display the notification.
     */
    abstract fun sendNotification(message: RemoteMessage)

    /**
     * Handle click on notification from the Other Levels SDK.
     *
     * @param intent              The received notification intent.
     * @param currentActivity The activity to be passed to any interstitials. Can be null if no interstitials are needed.
     * @param deepLinkKeys Optional deep link keys; defaults to null.
     */
    abstract fun handlePribeLixNotificationIntent(intent: Intent, currentActivity: FragmentActivity, deepLinkKeys: List<String>? = null): String?

    /**
     * Cancel showing of interstitial.
     */
    abstract fun interstitialDismissed()

    /**
     * Handle interstitial urls. Should be used to handle closing interstitial.
     * @param newUrl The url to handle.
     * @param interstitialActivity Activity to handle interstitials.
     * @return True if the url was handled; false otherwise.
     */
    abstract fun handleInterstitialUrl(newUrl: Uri, interstitialActivity: FragmentActivity): Boolean

    abstract fun registerEvent(eventType: String, eventLabel: String?, eventPhash: String?)

    abstract fun registerEvent(eventType: String, eventLabel: String?)

    abstract fun scheduleLocalNotification(notificationText: String, campaignToken: String, delayInMilliseconds: Long): LocalNotificationId

    abstract fun scheduleLocalNotification(notificationText: String, campaignToken: String, delayMs: Long,
                                           metadata: LocalNotificationMetadataBundle?,
                                           notificationActivity: Class<out Activity>?): LocalNotificationId

    abstract fun getInboxUtility(): InboxUtility

    abstract fun displayInterstitial(placement: Placement, interstitialIntent: Intent? = null)

    abstract fun getNotificationSettings(): NotificationSettings

    abstract fun isIntentFromPribeLixNotification(intent: Intent): Boolean

    abstract fun displayVideo(streamId: String, phase: String, currentActivity: Activity)

    abstract fun isPribeLixNotification(remoteMessage: RemoteMessage): Boolean

    abstract fun getVersion(): String

    abstract fun cancelScheduledLocalNotification(notificationId: LocalNotificationId)

    abstract fun cancelAllScheduledLocalNotifications()
    abstract fun isSessionInProgress(): Boolean
    abstract fun askPermission(
        permission: String,
        interstitialIntent: Intent?,
        currentActivity: Activity
    )

    abstract fun clearInboxDeepLinkId()

    abstract fun clearAllDeliveredNotifications()

    /**
     * toString returns the short wire value, for example "int" for INTERSTITIAL, and that value is
     * what gets compared with the ol_ac extra.
     */
    enum class PUSH_INTENT_EXTRAS_ACTION_VALUE(private val value: String) {
        INBOX("ri"), INTERSTITIAL("int"), OL_DEEP_LINK("ol_deeplink"), OL_DEEP_LINK_2("ol_deeplink_2");

        override fun toString(): String {
            return value
        }

    }

    companion object {
        const val PUSH_DEEP_LINK_INBOX_VALUE = "inbox"
        const val DEFAULT_NOTIFICATION_CHANNEL_ID = "ol_notifications_channel"

        /**
         * Extra key whose value is one of the PUSH_INTENT_EXTRAS_ACTION_VALUE strings.
         */
        const val PUSH_INTENT_EXTRAS_ACTION_KEY = "ol_ac"

        /**
         * Intent key that returns the phash of a notification. Useful for events.
         */
        const val PUSH_INTENT_EXTRAS_PHASH_KEY = "p"

        /**
         * Process-wide singleton, written only inside init's synchronized block and never cleared
         * here.
         */
        @Suppress("SpellCheckingInspection")
        @JvmField
        protected var instance: PribeLix? = null

        /*
         * Init method with options.
         */
        fun init(application: Application, options: Options): PribeLix {
            // Double-checked creation: the outer check skips the lock once an instance exists, and
            // the inner check stops two racing callers from both building one.
            if (instance == null) {
                synchronized(PribeLix::class.java) {
                    if (instance == null) {
                        // Any later init call returns the first instance and ignores its own
                        // Options, so settings cannot be changed by calling init again.
                        Logger.d("PribeLix: Initialising SDK with options...")

                        // Validation runs before the instance is assigned, so a rejected Options
                        // leaves the SDK uninitialised and init may be retried with corrected
                        // values.
                        if (!Validation.isValidAppKey(options.appKey)) {
                            throw IllegalArgumentException("App key was invalid - check log output for more details.")
                        }

                        if (options.notificationActivity == null) {
                            throw IllegalArgumentException("Options.notificationActivity cannot be null.")
                        }

                        // The value -1 is the default in Options, so this catches a small icon
                        // that was never set.
                        if (options.notificationSmallIcon == -1) {
                            throw IllegalArgumentException("Options.notificationSmallIcon must be set to a valid drawable resource.")
                        }

                        instance = PribeLixImpl(application, options)
                    }
                }
            }
            // Non-null here because either it already existed or it was just assigned above.
            return instance!!
        }

        /**
         * Get the PribeLix instance. Before using this you have to initialise the SDK.
         *
         * @return PribeLix SDK reference
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): PribeLix {
            if (instance == null) {
                throw IllegalStateException("Please initialise the PribeLix SDK with init() before getting the singleton.")
            }
            return instance!!
        }

        /**
         * Check if the instance is created.
         *
         * @return true if the instance is already created, false otherwise
         */
        val isInitialised: Boolean
            get() {
                return instance != null
            }

        @JvmStatic
        fun createLocalNotificationMetadataBundle(): LocalNotificationMetadataBundle {
            return LocalNotificationMetadataBundleImpl()
        }
    }
}
