/*
 * Holds the SDK's persistent state in one private SharedPreferences file, along with in-memory
 * state that lasts for a single session. Most properties are thin wrappers: getters read a key
 * with a default, and setters write it through an editor with apply(). Install time, device UUID
 * and tracking id are created and stored the first time they are read. Session-scoped fields
 * (session id, interstitial and push flags, phash) live only in memory.
 * updateSettingsForSessionEnd clears them and also deletes the stored previous tracking id.
 */
package com.pribelix.android.sdk.internal.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Marked singleton so the injector hands out a shared instance, which the in-memory session fields
 * depend on.
 */
@Singleton
open class Settings @Inject constructor(private val context: Context) {

    /**
     * Every persisted key below is read from and written to this one private file.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(OL_INTERNAL_PREFS_FILE_NAME, Context.MODE_PRIVATE)
    /**
     * Kept only in memory, so a new process starts a new session id. It stays null until sessionId
     * is first read.
     */
    private var mSessionId: String? = null
    open var phash = ""
    var isAppOpenInterstitialRequested = false
    var isPushMessageOpened = false
    var interstitialIntent: Intent? = null
    var currentActivity: Activity? = null
    var largeNotificationIcon = -1
    var currentlyDisplayedInterstitialId: Long? = null
    /**
     * A value of 0 means "not loaded yet". The first read loads the stored time, or stores the
     * current time if none exists, so the value is fixed from then on.
     */
    var pribeLixSDKInstallTime: Long = 0
        get() {
            if (0L == field) {
                field = preferences.getLong(SDK_INSTALL_DATE_KEY, 0)
                if (0L == field) {
                    field = System.currentTimeMillis()
                    val editor = preferences.edit()
                    editor.putLong(SDK_INSTALL_DATE_KEY, field)
                    editor.apply()
                }
            }
            return field
        }
        /**
         * Only the lazy getter assigns this field.
         */
        private set

    companion object {
        private const val SDK_VERSION_NUMBER = "4.0.0"
        private const val OL_INTERNAL_PREFS_FILE_NAME = "OL_PREFERENCES_KEY"
        private const val APP_KEY_KEY = "OL_APP_KEY"
        private const val TRACKING_ID_KEY = "OL_TRACKING_ID"
        private const val PREVIOUS_TRACKING_ID_KEY = "OL_PREVIOUS_TRACKING_ID"
        private const val SESSION_COUNT_KEY = "OL_SESSION_COUNT"
        private const val DEVICE_TOKEN_KEY = "OL_DEVICE_TOKEN"
        private const val SDK_INSTALL_DATE_KEY = "OL_LIBRARY_INSTALL_DATE"
        private const val INBOX_DEEP_LINK_ID_KEY = "INBOX_DEEP_LINK_ID_KEY"
        private const val CONTAINER_VERSION = "CONTAINER_VERSION"
        private const val CONTAINER_NAME = "CONTAINER_NAME"
        private const val CONTAINER_OL_SDK_VERSION = "CONTAINER_OL_SDK_VERSION"
        private const val DEVICE_UUID_KEY = "OL_DEVICE_UUID"
        private const val TOTAL_SESSION_LENGTH_KEY = "OL_TOTAL_SESSION_LENGTH"
        private const val HAS_LOCATION_PROMPT_BEEN_DISPLAYED = "HAS_LOCATION_PROMPT_BEEN_DISPLAYED"
        private const val LAST_NOTIFICATION_ID = "LAST_NOTIFICATION_ID"
        private const val NOTIFICATION_CHANNEL_ID = "OL_NOTIFICATION_CHANNEL_ID"
        private const val NOTIFICATION_SETTING_STATUS_KEY = "OL_NOTIFICATION_SETTING_STATUS_KEY"
        private const val NOTIFICATION_SETTING_SOUND_KEY = "OL_NOTIFICATION_SETTING_SOUND_KEY"
        private const val NOTIFICATION_SETTING_IMPORTANCE_KEY = "OL_NOTIFICATION_SETTING_IMPORTANCE_KEY"
        private const val APP_ICON_KEY = "OL_APP_ICON_KEY"
        private const val APP_ICON_BACKGROUND_KEY = "OL_APP_ICON_BACKGROUND_COLOR_SKEY"
        private const val INBOX_SYNC_DATE_KEY = "OL_RICH_SYNC_DATE"
    }

    /**
     * The catch covers a stored value under this key that is not a String, which makes getString
     * throw. In that case the default channel id is returned.
     */
    var notificationChannelId: String
        get() = try {
            preferences.getString(
                NOTIFICATION_CHANNEL_ID,
                "ol_notifications_channel"
            )!!
        } catch (e: Exception) {
            "ol_notifications_channel"
        }
        set(notificationChannelId) {
            val editor = preferences.edit()
            editor.putString(NOTIFICATION_CHANNEL_ID, notificationChannelId)
            editor.apply()
        }
    /**
     * Returns an empty string when nothing is stored. The !! holds because the default is
     * non-null.
     */
    val notificationStatus: String
        get() = preferences.getString(
            NOTIFICATION_SETTING_STATUS_KEY,
            ""
        )!!

    fun setNotificationStatus(notificationStatus: String) {
        preferences.edit().putString(NOTIFICATION_SETTING_STATUS_KEY, notificationStatus)
            .apply()
    }

    val notificationSound: String
        get() = preferences.getString(
            NOTIFICATION_SETTING_SOUND_KEY,
            ""
        )!!

    fun setNotificationSound(notificationSound: String) {
        preferences.edit().putString(NOTIFICATION_SETTING_SOUND_KEY, notificationSound)
            .apply()
    }

    val notificationImportance: String
        get() = preferences.getString(
            NOTIFICATION_SETTING_IMPORTANCE_KEY,
            ""
        )!!

    fun setNotificationImportance(notificationImportance: String) {
        preferences.edit().putString(NOTIFICATION_SETTING_IMPORTANCE_KEY, notificationImportance)
            .apply()
    }

    /**
     * Returns 0 when nothing is stored or the stored value cannot be read as an Int.
     */
    var appIcon: Int
        get() = try {
            preferences.getInt(APP_ICON_KEY, 0)
        } catch (e: Exception) {
            0
        }
        set(appIcon) {
            val editor = preferences.edit()
            editor.putInt(APP_ICON_KEY, appIcon)
            editor.apply()
        }
    /**
     * The color is stored as a "#RRGGBB" string and parsed back on read. It returns white when
     * nothing is stored.
     */
    var iconBackgroundColor: Int
        get() {
            val appIconBackgroundColor = preferences.getString(APP_ICON_BACKGROUND_KEY, null)
            return appIconBackgroundColor?.let { Color.parseColor(it) } ?: Color.WHITE
        }
        set(appIconBackgroundColor) {
            // Masking drops the alpha byte. For example, 0x80FF0000 is stored as "#FF0000", which
            // reads back as opaque red.
            val colorAsString = String.format("#%06X", appIconBackgroundColor and 0x00FFFFFF)
            val editor = preferences.edit()
            editor.putString(APP_ICON_BACKGROUND_KEY, colorAsString)
            editor.apply()
        }

    /**
     * Synchronized so the read, increment and write of one call cannot interleave with another
     * call on this instance. apply() updates the in-memory map at once, so the next call sees the
     * new value.
     */
    @get:Synchronized
    val nextNotificationId: Int
        get() {
            var notificationId = 0
            try {
                notificationId = preferences.getInt(LAST_NOTIFICATION_ID, 0)
                // For example, a stored 5 returns and stores 6, and a first call with nothing
                // stored returns 1.
                notificationId++
                // wraps back to 0 instead of reaching Int.MAX_VALUE
                if (notificationId == Int.MAX_VALUE) {
                    notificationId = 0
                }
                preferences.edit().putInt(LAST_NOTIFICATION_ID, notificationId).apply()
            } catch (e: Exception) {

            }
            // If reading or writing throws, this returns whatever value was reached, which is 0 if
            // the read itself failed.
            return notificationId
        }

    /**
     * Will return the stored deviceUuid or generate and store one in case it doesn't exist.
     *
     * @return the device uuid
     */
    open fun getDeviceUuid(): String {
        val deviceUuid = preferences.getString(DEVICE_UUID_KEY, "")
        if (!deviceUuid.isNullOrEmpty()) {
            return deviceUuid
        }
        // The generated id depends on the current app key and is stored, so later calls reuse it
        // even if the app key changes afterwards. The app key should therefore be set before the
        // first call.
        val generatedDeviceId = DeviceUuidService.generateHashDeviceUUID(getAppKey(), context)
        val editor = preferences.edit()
        editor.putString(DEVICE_UUID_KEY, generatedDeviceId)
        editor.apply()
        return generatedDeviceId
    }

    /**
     * @return the stored application key, or an empty string if none is stored
     */
    open fun getAppKey(): String {
        val appKey = preferences.getString(APP_KEY_KEY, "")
        return appKey ?: ""
    }

    open fun setAppKey(newAppKey: String) {
        val editor = preferences.edit()
        editor.putString(APP_KEY_KEY, newAppKey)
        editor.apply()
    }

    /**
     * Returns the stored tracking id, or generates, stores and returns an anonymous one if none is stored.
     *
     * @return the tracking id associated with the current application
     */
    open fun getTrackingId(): String {
        // An empty result means no tracking id is stored yet (or it was reset), so an anonymous
        // one is created and persisted.
        val trackingId = preferences.getString(TRACKING_ID_KEY, "")!!
        if (trackingId.isNotEmpty()) {
            return trackingId
        }
        val newTrackingId = anonymousTrackingId
        setTrackingId(newTrackingId)
        return newTrackingId
    }

    open fun setTrackingId(newTrackingId: String) {
        val editor = preferences.edit()
        editor.putString(TRACKING_ID_KEY, newTrackingId)
        editor.apply()
    }

    private val anonymousTrackingId: String
        get() {
            var uuid = UUID.randomUUID().toString()
            uuid = uuid.replace("-", "")
            uuid = uuid.substring(4)
            return "@OL@" + uuid
        }

    /**
     * After removal, the next getTrackingId call generates and stores a fresh anonymous id.
     */
    open fun resetTrackingId() {
        if (preferences.contains(TRACKING_ID_KEY)) {
            val editor = preferences.edit()
            editor.remove(TRACKING_ID_KEY)
            editor.apply()
        }
    }

    /**
     * Stays stored until updateSettingsForSessionEnd removes it, after which it reads as an empty
     * string.
     */
    open var previousTrackingId: String
        get() = preferences.getString(PREVIOUS_TRACKING_ID_KEY, "")!!
        set(currentTrackingId) {
            val editor = preferences.edit()
            editor.putString(PREVIOUS_TRACKING_ID_KEY, currentTrackingId)
            editor.apply()
        }
    /**
     * Created lazily on first read and reused until session end resets mSessionId. The
     * check-then-set is not synchronized.
     */
    open val sessionId: String
        get() {
            if (mSessionId == null) {
                mSessionId = UUID.randomUUID().toString()
            }
            return mSessionId!!
        }

    /**
     * Clears in-memory session state and removes the stored previous tracking id, so the next
     * sessionId read starts a new session.
     */
    fun updateSettingsForSessionEnd() {
        mSessionId = null
        val editor = preferences.edit()
        editor.remove(PREVIOUS_TRACKING_ID_KEY)
        editor.apply()
        isAppOpenInterstitialRequested = false
        isPushMessageOpened = false
        phash = ""
    }

    /**
     * Read-add-write on the stored count. A stored 3 becomes 4 and 4 is returned, and the first
     * ever call returns 1.
     */
    fun incrementAndGetSessionCount(): Int {
        val sessions = preferences.getInt(SESSION_COUNT_KEY, 0) + 1
        val editor = preferences.edit()
        editor.putInt(SESSION_COUNT_KEY, sessions)
        editor.apply()
        return sessions
    }

    /**
     * Adds the given seconds to the stored total. For example, a total of 120 plus 30 stores and
     * returns 150, and a negative argument lowers the total.
     */
    fun incrementAndGetTotalSessionLength(seconds: Int): Int {
        val totalSessionLength = preferences.getInt(TOTAL_SESSION_LENGTH_KEY, 0) + seconds
        val editor = preferences.edit()
        editor.putInt(TOTAL_SESSION_LENGTH_KEY, totalSessionLength)
        editor.apply()
        return totalSessionLength
    }

    /**
     * @return Returns the device token for push notifications
     */
    open fun getDeviceToken(): String {
        return preferences.getString(DEVICE_TOKEN_KEY, "")!!
    }

    open fun setDeviceToken(deviceToken: String) {
        val editor = preferences.edit()
        editor.putString(DEVICE_TOKEN_KEY, deviceToken)
        editor.apply()
    }

    /**
     * Reads as an empty string when unset. Setting null makes the editor drop the key, so it reads
     * as empty again.
     */
    open var inboxDeepLinkId: String?
        get() = preferences.getString(INBOX_DEEP_LINK_ID_KEY, "")
        set(deepLinkId) {
            val editor = preferences.edit()
            editor.putString(INBOX_DEEP_LINK_ID_KEY, deepLinkId)
            editor.apply()
        }
    var hasLocationPromptBeenDisplayed: Boolean
        get() = preferences.getBoolean(HAS_LOCATION_PROMPT_BEEN_DISPLAYED, false)
        set(hasLocationPromptBeenDisplayed) {
            val editor = preferences.edit()
            editor.putBoolean(HAS_LOCATION_PROMPT_BEEN_DISPLAYED, hasLocationPromptBeenDisplayed)
            editor.apply()
        }
    /**
     * Returns null when no date was ever stored, rather than turning the 0 default into the epoch.
     */
    val inboxSyncDate: Date?
        get() {
            if (!preferences.contains(INBOX_SYNC_DATE_KEY)) {
                return null
            }
            val millis = preferences.getLong(INBOX_SYNC_DATE_KEY, 0L)
            return Date(millis)
        }

    fun setInboxSyncDate(syncDate: Date) {
        val editor = preferences.edit()
        editor.putLong(INBOX_SYNC_DATE_KEY, syncDate.time)
        editor.apply()
    }

    /**
     * With a container name stored, the result is "4.0.0-<name>-<container sdk version>". The
     * stored container version itself is not part of the string.
     */
    open fun getPribeLixSDKVersion(): String {
        return if (preferences.getString(CONTAINER_NAME, null) != null) {
            SDK_VERSION_NUMBER + "-" + preferences.getString(CONTAINER_NAME, null) + "-" +
                    preferences.getString(CONTAINER_OL_SDK_VERSION, null)
        } else {
            SDK_VERSION_NUMBER
        }
    }

    /**
     * A null container name makes the editor drop that key, so getPribeLixSDKVersion falls back to
     * the plain SDK version.
     */
    fun setContainer(containerOlSdkVersion: String?, containerName: String?, containerVersion: String?) {
        val editor = preferences.edit()
        editor.putString(CONTAINER_NAME, containerName)
        editor.putString(CONTAINER_VERSION, containerVersion)
        editor.putString(CONTAINER_OL_SDK_VERSION, containerOlSdkVersion)
        editor.apply()
    }

}
