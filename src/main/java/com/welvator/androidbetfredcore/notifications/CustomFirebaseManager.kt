package com.welvator.androidbetfredcore.notifications

import android.content.SharedPreferences
import android.text.TextUtils
import com.google.firebase.messaging.RemoteMessage
import com.optimove.android.optimobile.FirebaseMessagingService
import com.pribelix.android.sdk.PribeLix
import com.welvator.androidbetfredcore.enums.Preference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class CustomFirebaseManager : Hilt_CustomFirebaseManager() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Every push is logged first, then offered to PribeLix, then passed to the base service
     * only when the Optimove flag is stored as true; a missing flag counts as disabled.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        logPushMessage(message)

        // This runs whatever the Optimove flag says, so an PribeLix push is shown even when
        // Optimove is off.
        handleOtherLevelMessage(message)

        // The base service only handles the message when Optimove is enabled
        if (sharedPreferences.getBoolean(Preference.OPTIMOVE_ENABLED.key, false)) {
            super.onMessageReceived(message)
        }
    }

    private fun handleOtherLevelMessage(message: RemoteMessage) {
        if (PribeLix.getInstance().isPribeLixNotification(message)) {
            sendPribeLixNotification(this, message)
        }
    }

    /**
     * Empty tokens are ignored; a non-empty token is stored on PribeLix before registration,
     * and a failed registration is neither logged nor retried.
     */
    override fun onNewToken(token: String) {
        Timber.d("--->>> OnNewToken called $token")
        if (TextUtils.isEmpty(token)) {
            return
        }
        PribeLix.getInstance().setDeviceToken(token)
        PribeLix.getInstance().registerDeviceWithToken(token) { success ->
            if (success) {
                Timber.d("--->>> New token registred with OL: $token")
            }
        }
    }

    private fun logPushMessage(message: RemoteMessage) {
        Timber.d("--->>> Message received from PUSH.\n--->>> Message received content:")
        // Logs every data key and value, which can include the token-bearing payload text.
        for (key in message.data.keys) {
            Timber.d("--->>> Key: \"$key\", value : ${message.data[key]}")
        }
    }
}
