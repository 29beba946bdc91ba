/*
 * Sets up the SDK when it is constructed and then acts mostly as a thin facade whose public
 * methods forward to injected services. The init block first builds the dependency graph through
 * doInjection, which must come before any use of the lateinit fields. It then writes options into
 * Settings, loads remote config (which may switch on geo location updates), creates a notification
 * channel, attaches process and activity lifecycle observers, re-registers any stored device token
 * and enqueues periodic device registration. Settings is the shared state that most methods read
 * or write. handlePribeLixNotificationIntent is the main piece of logic: it parses a
 * notification-opened intent and either starts a video, queues an interstitial, or returns an
 * inbox marker or deep link.
 */
package com.pribelix.android.sdk

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager

import com.google.firebase.messaging.RemoteMessage
import com.pribelix.android.sdk.callbacks.GetTagResponseHandler
import com.pribelix.android.sdk.callbacks.RegisterDeviceTokenResponseHandler
import com.pribelix.android.sdk.content.interstitial.Placement
import com.pribelix.android.sdk.dagger.AppComponent
import com.pribelix.android.sdk.dagger.DaggerAppComponent
import com.pribelix.android.sdk.inbox.InboxUtility
import com.pribelix.android.sdk.internal.AppDetails
import com.pribelix.android.sdk.internal.GoogleLocationServicesAvailability
import com.pribelix.android.sdk.internal.Utils
import com.pribelix.android.sdk.internal.config.ConfigService
import com.pribelix.android.sdk.internal.content.interstitial.InterstitialService
import com.pribelix.android.sdk.internal.content.interstitial.InterstitialUrlHandler
import com.pribelix.android.sdk.internal.content.interstitial.ui.OLInterstitialActivity
import com.pribelix.android.sdk.internal.content.video_player.VideoPlayerService
import com.pribelix.android.sdk.internal.jobs.DeviceRegistrationWorker
import com.pribelix.android.sdk.internal.location.geo.GeoMode2Service
import com.pribelix.android.sdk.internal.location.geo.LocationSettings
import com.pribelix.android.sdk.internal.log.Logger
import com.pribelix.android.sdk.internal.network.PribeLixUrls
import com.pribelix.android.sdk.internal.network.ProductionUrls
import com.pribelix.android.sdk.internal.notification.NotificationCentre
import com.pribelix.android.sdk.internal.notification.NotificationSender
import com.pribelix.android.sdk.internal.notification.NotificationSettings
import com.pribelix.android.sdk.internal.notification.RemoteNotificationService
import com.pribelix.android.sdk.internal.notification.local.LocalNotificationService
import com.pribelix.android.sdk.internal.notification.remote.NotificationActionUtils
import com.pribelix.android.sdk.internal.permission.PermissionService
import com.pribelix.android.sdk.internal.settings.Settings
import com.pribelix.android.sdk.internal.tracking.event.EventService
import com.pribelix.android.sdk.internal.tracking.session.SessionService
import com.pribelix.android.sdk.internal.tracking.tag.TagService
import com.pribelix.android.sdk.tracking.tag.TagType

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * All setup runs in init, so building an instance has side effects on WorkManager, lifecycles and
 * notification channels. doInjection is open and is called from the constructor, so an override
 * runs before the subclass's own property initializers.
 */
open class PribeLixImpl(application: Application, options: Options) : PribeLix() {

    /**
     * Assigned only in doInjection. Reading it earlier throws
     * UninitializedPropertyAccessException. init also uses it to inject the lifecycle observer and
     * the activity callbacks.
     */
    open lateinit var appComponent: AppComponent
        protected set
    @Inject
    protected lateinit var settings: Settings
    @Inject
    protected lateinit var configService: ConfigService
    @Inject
    protected lateinit var appDetails: AppDetails
    @Inject
    protected lateinit var utils: Utils
    @Inject
    protected lateinit var remoteNotificationService: RemoteNotificationService
    @Inject
    protected lateinit var workManager: WorkManager
    @Inject
    protected lateinit var notificationCentre: NotificationCentre
    @Inject
    protected lateinit var localNotificationService: LocalNotificationService
    @Inject
    internal lateinit var sessionService: SessionService
    @Inject
    protected lateinit var tagService: TagService
    @Inject
    protected lateinit var eventService: EventService
    @Inject
    protected lateinit var notificationSender: NotificationSender
    @Inject
    internal lateinit var internalPermissionService: PermissionService
    @Inject
    protected lateinit var interstitialService: InterstitialService
    @Inject
    protected lateinit var videoPlayerService: VideoPlayerService
    @Inject
    internal lateinit var interstitialUrlHandler: InterstitialUrlHandler
    @Inject
    protected lateinit var internalInboxUtility: InboxUtility
    /**
     * Nullable and exposed as a plain JVM field for injection. When it stays null, the config
     * callback in init returns early and all geo setup is skipped.
     */
    @JvmField
    @Inject
    protected var geoMode2Service: GeoMode2Service? = null
    /**
     * When this is null on API 26+, the default channel is not created and an error is logged
     * instead.
     */
    @JvmField
    @Inject
    protected var notificationManager: NotificationManager? = null
    @Inject
    protected lateinit var locationSettings: LocationSettings
    @Inject
    protected lateinit var notificationActionUtils: NotificationActionUtils

    companion object {
        /** Provides custom URLs for PribeLix infrastructure, used by all later injections. */
        @JvmStatic
        fun setPribeLixUrls(pribeLixUrls: PribeLixUrls) {
            // The value is read only when a component is built, so it affects only instances
            // constructed after this call.
            this.pribeLixUrls = pribeLixUrls
        }

        /** URLs in use, defaulting to the production PribeLix infrastructure */
        @JvmField
        protected var pribeLixUrls: PribeLixUrls = ProductionUrls()

    }

    /** Applies the app key, tracking ID, notification icons and notification channel from the supplied options,
     * loads the remote config, registers the lifecycle observer and activity lifecycle callbacks,
     * and schedules periodic device registration.
     *
     * @param application Application
     * @param options PribeLix.Options to supply
     */
    init {
        // This must come first because every lateinit field read below is set here.
        doInjection(application, options)

        Logger.d("PribeLix Android SDK Version ${getVersion()}")
        logDeviceInfo()

        // The app key is written only when supplied; otherwise whatever Settings already holds is
        // kept.
        if (options.appKey != null) {
            settings.setAppKey(options.appKey!!)
        }

        val convertedIcon = options.notificationSmallIcon
        Logger.v("Using provided statusBarIcon for notification smallIcon")
        settings.appIcon = convertedIcon
        settings.largeNotificationIcon = options.notificationLargeAppIcon

        // -1 means no colour was given, and in that case iconBackgroundColor is left unchanged.
        if (options.notificationColor != -1) {
            settings.iconBackgroundColor = options.notificationColor
        }

        // The instance is captured under an explicit name so the callback reads this object's
        // injected fields.
        val impl = this
        // Geo setup runs only when the load did not end in ERROR, the geo service was injected,
        // GEO is enabled and a GEO config object exists. Each of those early returns also skips
        // the final "Loaded config" log.
        configService.loadConfig { status ->
            if (status == ConfigService.ConfigCompletionStatus.ERROR) {
                return@loadConfig
            }

            if (impl.geoMode2Service == null) {
                return@loadConfig
            }

            // Errors thrown while reading the geo config are caught and logged here. Execution
            // then falls through to the "Loaded config" log, while the remaining geo steps are
            // skipped.
            try {
                if (!impl.configService.serviceEnabled(ConfigService.ConfigServiceType.GEO)) {
                    return@loadConfig
                }

                val geoConfig: JSONObject = impl.configService.serviceConfig(ConfigService.ConfigServiceType.GEO) ?: return@loadConfig

                // geo_mode is used as an ordinal into GeoMode.values(), so 0 selects the first
                // constant. A value out of range throws ArrayIndexOutOfBoundsException and a
                // missing key throws JSONException; the catch below handles both.
                if (LocationSettings.GeoMode.values()[geoConfig.getInt("geo_mode")] == LocationSettings.GeoMode.Mode1) {
                    Logger.e("Found geo config set to Mode 1, but this mode is no longer supported as of PribeLix SDK 2.0.0! " +
                            "To fix this issue, contact PribeLix Support to set your geo config to Mode 2. Disabling geo features for now.")
                    return@loadConfig
                }

                // The config is both assigned and saved before location updates are registered.
                impl.locationSettings.assignGeoDataConfig(geoConfig)
                impl.locationSettings.saveGeoDataConfig(geoConfig)
                impl.geoMode2Service?.registerLocationUpdates()

            } catch (e: Exception) {
                Logger.e("Exception caught in geo config: $e")
            }

            Logger.d("Loaded config with status $status")
        }


        // Like the app key, the tracking ID is written only when supplied.
        if (options.trackingId != null) {
            settings.setTrackingId(options.trackingId!!)
        }

        // Without an intent from the options, an explicit intent for OLInterstitialActivity is
        // built; it becomes the activity used for app-open interstitials.
        var activity = options.interstitialIntent
        if (activity == null) {
            activity = Intent(application, OLInterstitialActivity::class.java)
        }

        interstitialService.registerForAppOpen(activity)

        // Notification channels exist only from API 26. Below that, notificationChannelId is not
        // touched here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (options.notificationChannelId != null) {
                settings.notificationChannelId = options.notificationChannelId!!
                Logger.d("Using provided notification channel with ID: ${options.notificationChannelId}")
            } else {
                // The default ID is recorded even when the manager is null, so later notifications
                // reference a channel that may not exist.
                settings.notificationChannelId = "ol_notifications_channel"

                if (notificationManager != null) {
                    // IMPORTANCE_HIGH lets these notifications show as heads-up, and the app name
                    // is the channel label users see in system settings. Creating a channel whose
                    // ID already exists does not reset settings the user changed, so this runs
                    // safely on every start.
                    val notificationChannel = NotificationChannel("ol_notifications_channel", appDetails.getAppName(), NotificationManager.IMPORTANCE_HIGH)
                    notificationChannel.enableVibration(true)
                    notificationChannel.enableLights(true)
                    notificationChannel.setShowBadge(true)
                    notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    notificationManager?.createNotificationChannel(notificationChannel)
                    Logger.d("Created new notification channel with ID: ol_notifications_channel")
                } else {
                    Logger.e("Failed to create notification channel! The NotificationManager was null")
                }
            }
        }

        // The observer is injected before it is added, so its dependencies are set before any
        // lifecycle callback arrives. LifecycleRegistry.addObserver requires the main thread, so
        // construction must happen there.
        val processLifecycleObserver = OLProcessLifecycleObserver()
        appComponent.inject(processLifecycleObserver)
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle
        processLifecycle.addObserver(processLifecycleObserver)

        // Only activities created after this registration are seen by these callbacks.
        val activityLifecycleCallbacks = ActivityLifecycleCallbacks()
        appComponent.inject(activityLifecycleCallbacks)
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        // An empty token means none is stored. A stored token is re-registered on every start,
        // with no response handler.
        if (settings.getDeviceToken().isNotEmpty()) {
            remoteNotificationService.registerDeviceToken(settings.getDeviceToken(), null)
        }

        // Under KEEP, if periodic work with this unique name is already enqueued, the new request
        // is dropped, so repeated initialisation never resets the schedule.
        workManager.enqueueUniquePeriodicWork(
            "com.pribelix.sdk.DEVICE_REGISTRATION_WORKER_PERIODIC_UNIQUE_NAME",
            ExistingPeriodicWorkPolicy.KEEP,
            DeviceRegistrationWorker.buildPeriodicRequest()
        )

        Logger.d("PribeLix: SDK has been initialised.")
    }

    /**
     * Used to inject everything required in this implementation class
     *
     * @param application Application whose context is supplied to the component builder
     * @param options Options supplied to the component builder
     */
    protected open fun doInjection(application: Application,options: Options?) {
        // Each call builds a fresh component from the application context, the options, whether
        // Google location services are available and the current companion URLs. options may be
        // null here.
        appComponent = DaggerAppComponent.builder()
            .applicationContext(application.applicationContext)
            .options(options)
            .hasGoogleDependencies(GoogleLocationServicesAvailability.isAvailable(application))
            .pribeLixUrls(pribeLixUrls)
            .build()

        // This fills every @Inject field of this instance from the new component.
        appComponent.inject(this)
    }

    // MARK: - Interface

    /** Returns an InboxUtility object you can use for interacting with the platform messages inbox. */
    override fun getInboxUtility(): InboxUtility { return internalInboxUtility }

    /** Returns the tracking ID in use. */
    override fun getTrackingId() = settings.getTrackingId()

    /**
     * Get last received phash
     *
     * @return Last received phash
     */
    override fun getPhash() = settings.phash

    /**
     * Change phash
     *
     * @param value New phash
     */
    override fun setPhash(value: String?) {
        // A null value is stored as the empty string.
        settings.phash = value ?: ""
    }

    /**
     * Returns true if there is an ongoing PribeLix session
     *
     * @return True if in session
     */
    override fun isSessionInProgress() = sessionService.isSessionInProgress()

    /**
     * Returns the App Key string in use
     *
     * @return App key
     */
    override fun getAppKey() = settings.getAppKey()

    /** Returns the the device UUID as a String */
    override fun getDeviceId() = settings.getDeviceUuid()

    /**
     * This returns the token stored in Settings; init treats an empty value as no token.
     */
    override fun getDeviceToken() = settings.getDeviceToken()

    /** Returns the PribeLix Android SDK version. */
    override fun getVersion() = settings.getPribeLixSDKVersion()

    /**
     * Returns a NotificationSettings object. Using the object user can check system notification settings.
     *
     *
     * @return NotificationSettings object with info on enabled notifications, user permission and more
     */
    override fun getNotificationSettings(): NotificationSettings {
        return notificationCentre.getNotificationSettings()
    }

    /** Queues an interstitial for display.
     *
     * @param placement An enum representing the placement. This value should always be one of the available Placement enum values.
     * @param interstitialIntent An intent that will be used to create the activity to contain the webview and display the interstitial.
     */
    override fun displayInterstitial(placement: Placement, interstitialIntent: Intent?) {
        // A null intent falls back to the stored interstitial intent.
        var activityIntent = interstitialIntent
        if (activityIntent == null) {
            activityIntent = settings.interstitialIntent
        }

        // The current wall-clock time in milliseconds is passed along with the placement when it
        // is queued.
        interstitialService.addPlacementToQueue(System.currentTimeMillis(), placement, activityIntent)
    }

    /**
     * This forwards directly; phase is the phash when called from
     * handlePribeLixNotificationIntent.
     */
    override fun displayVideo(streamId: String, phase: String, currentActivity: Activity) {
        videoPlayerService.displayVideo(streamId, phase, currentActivity)
    }

    override fun unregisterDevice() {
        // A null argument means no completion callback is given.
        remoteNotificationService.unregisterUser(null)
    }

    override fun registerDeviceWithToken(
        deviceToken: String,
        responseHandler: RegisterDeviceTokenResponseHandler?
    ) {
        // This is the same call init makes for a stored token, but here the caller's handler is
        // passed through.
        remoteNotificationService.registerDeviceToken(deviceToken, responseHandler)
    }

    override fun displayFirebaseNotification(remoteMessage: RemoteMessage) {
        // This calls the same sender as sendNotification below.
        notificationSender.sendNotification(remoteMessage)
    }

    override fun scheduleLocalNotification(
        notificationText: String,
        campaignToken: String,
        delayInMilliseconds: Long
    ) : LocalNotificationId {
        // This overload passes null for both the metadata bundle and the notification activity.
        return localNotificationService.scheduleLocalNotification(
            notificationText,
            campaignToken,
            delayInMilliseconds,
            null,
            null
        )
    }

    override fun scheduleLocalNotification(
        notificationText: String,
        campaignToken: String,
        delayMs: Long,
        metadata: LocalNotificationMetadataBundle?,
        notificationActivity: Class<out Activity>?
    ) : LocalNotificationId {
        // All arguments are passed unchanged, so any defaulting of a null metadata bundle or
        // activity happens in the service.
        return localNotificationService.scheduleLocalNotification(
            notificationText,
            campaignToken,
            delayMs,
            metadata,
            notificationActivity
        )
    }

    override fun cancelScheduledLocalNotification(notificationId: LocalNotificationId) {
        // This cancels one scheduled notification by the ID returned from
        // scheduleLocalNotification.
        localNotificationService.cancelScheduledLocalNotification(notificationId)
    }

    override fun cancelAllScheduledLocalNotifications() {
        // This affects scheduled notifications, while clearAllDeliveredNotifications below removes
        // ones already shown.
        localNotificationService.cancelAllScheduledNotifications()
    }

    override fun clearAllDeliveredNotifications() {
        localNotificationService.clearAllDeliveredNotifications()
    }

    override fun setTrackingID(trackingId: String) {
        // This goes through sessionService, while init writes options.trackingId straight to
        // Settings.
        sessionService.setTrackingId(trackingId)
    }

    override fun trackNotificationOpen(intent: Intent) {
        // handlePribeLixNotificationIntent calls this through the singleton before its branch
        // checks.
        sessionService.trackNotificationOpen(intent)
    }

    override fun getTag(tagName: String, responseHandler: GetTagResponseHandler) {
        // The value is returned through the handler rather than directly.
        tagService.getTagValue(tagName, responseHandler)
    }

    override fun deleteAllTags() {
        tagService.deleteTagAll()
    }

    override fun setTag(tagName: String, tagValue: String, tagType: TagType) {
        tagService.setTagValue(tagName, tagValue, tagType)
    }

    override fun batchSetTag(tags: List<JSONObject>) {
        // Each JSONObject in the list describes one tag and is passed as given.
        tagService.batchSetTag(tags)
    }

    override fun registerEvent(eventType: String, eventLabel: String?) {
        eventService.registerEvent(eventType, eventLabel)
    }

    override fun registerEvent(eventType: String, eventLabel: String?, eventPhash: String?) {
        // The action-button branch below uses this overload, with an empty label and the stored
        // phash.
        eventService.registerEvent(eventType, eventLabel, eventPhash)
    }


    // Prints out device info for debugging purposes
    private fun logDeviceInfo() {
        // This logs Build fields at debug level once per initialisation.
        Logger.d("PribeLix: ----------- Device Info -------------")
        Logger.d("PribeLix: Device Board:" + Build.BOARD)
        Logger.d("PribeLix: Device Bootloader:" + Build.BOOTLOADER)
        Logger.d("PribeLix: Device Brand:" + Build.BRAND)
        Logger.d("PribeLix: Device Name:" + Build.DEVICE)
        Logger.d("PribeLix: Device Display:" + Build.DISPLAY)
        Logger.d("PribeLix: Device Fingerprint:" + Build.FINGERPRINT)
        Logger.d("PribeLix: Device Hardware:" + Build.HARDWARE)
        Logger.d("PribeLix: Device HOST:" + Build.HOST)
        Logger.d("PribeLix: Device Build ID:" + Build.ID)
        Logger.d("PribeLix: Device Manufacturer:" + Build.MANUFACTURER)
        Logger.d("PribeLix: Device Model:" + Build.MODEL)
        Logger.d("PribeLix: Device Product:" + Build.PRODUCT)
        Logger.d("PribeLix: Device Tags:" + Build.TAGS)
        Logger.d("PribeLix: Device Type:" + Build.TYPE)
        Logger.d("PribeLix: Device User:" + Build.USER)
        Logger.d("PribeLix: Device Code Name:" + Build.VERSION.CODENAME)
        Logger.d("PribeLix: Device Release:" + Build.VERSION.RELEASE)
        Logger.d("PribeLix: Device SDK Version:" + Build.VERSION.SDK_INT)
        Logger.d("PribeLix: ----------- Device Info -------------")
    }

    override fun setDeviceToken(deviceToken: String) {
        // This goes through sessionService rather than writing Settings directly as setPhash does.
        sessionService.setDeviceToken(deviceToken)
    }

    override fun sendNotification(message: RemoteMessage) {
        notificationSender.sendNotification(message)
    }

    override fun askPermission(permission: String, interstitialIntent: Intent?, currentActivity: Activity) {
        // This queues a soft opt-in; interstitialDismissed later calls finishProcessingRequest to
        // end it.
        internalPermissionService.queueSoftOptInForPermission(permission, interstitialIntent, currentActivity)
    }

    override fun handleInterstitialUrl(newUrl: Uri, interstitialActivity: FragmentActivity): Boolean {
        return interstitialUrlHandler.handleUrl(newUrl, interstitialActivity)
    }

    override fun interstitialDismissed() {
        // Check if the dismissed interstitial is queued, and if it is,
        // remove it from the queue permanently.
        val recentPlacementId = settings.currentlyDisplayedInterstitialId
        // A null ID means no interstitial was recorded as displayed, so nothing is removed. The
        // permission request is finished either way.
        if (recentPlacementId != null) {
            interstitialService.removePlacementFromQueue(recentPlacementId)
        }

        // Finish processing the interstitial permission request
        internalPermissionService.finishProcessingRequest()
    }

    /**
     * A message counts as PribeLix only when its data payload has a "p" (phash) key.
     */
    override fun isPribeLixNotification(remoteMessage: RemoteMessage): Boolean {
        val payload = remoteMessage.data
        // Only the presence of a "p" value is checked, so an empty string still counts.
        return payload.get("p") != null
    }

    override fun isIntentFromPribeLixNotification(intent: Intent): Boolean {
        val intentExtras = intent.extras
        // Null extras make the safe call yield null, so the result is false.
        return intentExtras?.getString("p") != null
    }

    /**
     * Returns a deep link, the marker "inbox", or null. Checks run in this order: stream ID,
     * "ol_ac", NOTIFICATION_ACTION, then the caller's deepLinkKeys, and the first matching branch
     * returns. It uses PribeLix.getInstance(), so the singleton must already exist.
     */
    override fun handlePribeLixNotificationIntent(intent: Intent, currentActivity: FragmentActivity, deepLinkKeys: List<String>?): String? {
        val intentExtras = intent.extras
        if (intentExtras == null) {
            Logger.d("handlePribeLixNotificationIntent: No extras found in the intent. Ignoring this intent.")
            return null
        }

        Logger.d("handlePribeLixNotificationIntent: received intent: ${intent.toUri(1)}")

        val phash = intentExtras.getString("p")
        if (phash == null) {
            Logger.d("handlePribeLixNotificationIntent: No phash was found in the intent extras. Ignoring this intent.")
            return null
        }

        // Tracking happens before any branch, so every intent carrying a phash is counted as
        // opened, even when nothing else matches.
        PribeLix.getInstance().trackNotificationOpen(intent)

        Logger.e("This is the notification ID: ${intentExtras.getInt("notification_id")}")
        // getInt returns 0 when the key is missing, so 0 means there is no notification to cancel.
        val notificationId = intentExtras.getInt("notification_id")
        if (notificationId != 0) {
            val notificationManager = NotificationManagerCompat.from(currentActivity)
            notificationManager.cancel(notificationId)
        }

        // The video branch returns null, so no deep link is handed back to the caller.
        if (intentExtras.containsKey("ol_stream_id")) {
            val streamId = intent.getStringExtra("ol_stream_id")!!
            PribeLix.getInstance().displayVideo(streamId, phash, currentActivity)
            return null
        }

        // The action is compared case-insensitively with the enum names, so "interstitial" matches
        // INTERSTITIAL. A null or unmatched value falls through to the checks below.
        if (intentExtras.containsKey("ol_ac")) {
            val actionType = intentExtras.getString("ol_ac")

            if (actionType.equals(PribeLix.PUSH_INTENT_EXTRAS_ACTION_VALUE.INTERSTITIAL.toString(), true)) {
                // A fresh OLInterstitialActivity intent is used here, not the one stored in
                // Settings, and it is queued under the push-open placement.
                val interstitialIntent = Intent(currentActivity, OLInterstitialActivity::class.java)
                PribeLix.getInstance().displayInterstitial(Placement.PLACEMENT_PUSH_OPEN, interstitialIntent)

                return null
            } else if (actionType.equals(PribeLix.PUSH_INTENT_EXTRAS_ACTION_VALUE.INBOX.toString(), true)) {
                // The landing ID is kept in Settings for the inbox to read until
                // clearInboxDeepLinkId resets it. "inbox" tells the caller to open it.
                val landingId = intentExtras.getString("ol_ac_id")
                settings.inboxDeepLinkId = landingId
                return "inbox"
            }
        }

        // Once NOTIFICATION_ACTION is present, this branch always returns, even with a null deep
        // link, so deepLinkKeys is never consulted. The IDs "1" to "3" pick a key suffix, and any
        // other value yields null. For example, action "2" with no ol_deeplink_app_2 but with
        // ol_deeplink_url_2 set returns that URL, because the app link is preferred.
        if (intentExtras.containsKey("NOTIFICATION_ACTION")) {
            val actionId = intent.getStringExtra("NOTIFICATION_ACTION")
            var deepLink: String? = null
            if (actionId != null) {
                when (actionId) {
                    "1" -> {
                        val event = intent.getStringExtra("ol_event_1")
                        if (event != null) {
                            // The event is registered with an empty label and the phash currently
                            // stored in Settings, not the one read from this intent.
                            eventService.registerEvent(event, "", getPhash())
                        }
                        deepLink = if (intent.getStringExtra("ol_deeplink_app_1") != null) intent.getStringExtra("ol_deeplink_app_1") else intent.getStringExtra("ol_deeplink_url_1")
                    }
                    "2" -> {
                        val event = intent.getStringExtra("ol_event_2")
                        if (event != null) {
                            eventService.registerEvent(event, "", getPhash())
                        }
                        deepLink = if (intent.getStringExtra("ol_deeplink_app_2") != null) intent.getStringExtra("ol_deeplink_app_2") else intent.getStringExtra("ol_deeplink_url_2")
                    }
                    "3" -> {
                        val event = intent.getStringExtra("ol_event_3")
                        if (event != null) { eventService.registerEvent(event, "", getPhash()) }
                        deepLink = if (intent.getStringExtra("ol_deeplink_app_3") != null) intent.getStringExtra("ol_deeplink_app_3") else intent.getStringExtra("ol_deeplink_url_3")
                    }
                }
            }

            return deepLink
        }

        // Keys are tried in list order, and the first one whose value is a non-null string is
        // returned.
        if (deepLinkKeys != null) {
            deepLinkKeys.forEach {
                if (intentExtras.containsKey(it)) {
                    val extra = intentExtras.getString(it)

                    if (extra != null) {
                        return extra
                    }
                }
            }
        }

        return null
    }

    override fun clearInboxDeepLinkId() {
        // This undoes the ID stored by the inbox branch of handlePribeLixNotificationIntent.
        settings.inboxDeepLinkId = null
    }
}
