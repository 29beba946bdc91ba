/*
 * Keeps deep-link and push-notification strings, each starting as String.EMPTY, plus at most one
 * push listener. clear() resets all seven strings but leaves the listener in place, so a
 * registered listener survives a reset. Registering replaces any earlier listener, and
 * unregistering drops it.
 */
package com.welvator.androidbetfredcore.models

import com.welvator.androidbetfredcore.extensions.EMPTY
import com.welvator.androidbetfredcore.interfaces.PushNotificationListener

class DeepLinkDataHolder {
    var oLPHash = String.EMPTY
    var oLNotificationText = String.EMPTY
    var oLImageUrl = String.EMPTY
    var oLDeepLinkTargetUrl = String.EMPTY
    var optimoveTargetUrl = String.EMPTY
    var firebaseDynamicDeepLink = String.EMPTY
    var shortcutUrl = String.EMPTY

    private var pushMessageListener: PushNotificationListener? = null

    fun clear() {
        oLPHash = String.EMPTY
        oLNotificationText = String.EMPTY
        oLImageUrl = String.EMPTY
        oLDeepLinkTargetUrl = String.EMPTY
        firebaseDynamicDeepLink = String.EMPTY
        shortcutUrl = String.EMPTY
        optimoveTargetUrl = String.EMPTY
    }

    fun registerNewPushNotificationListener(listener: PushNotificationListener) {
        pushMessageListener = listener
    }

    fun unregisterPushNotificationListener() {
        pushMessageListener = null
    }

    /**
     * Does nothing while no listener is registered.
     */
    fun registerNewPushIntent() {
        pushMessageListener?.newIntentReceived()
    }

    /**
     * True exactly while a listener is registered, whatever the strings hold.
     */
    fun shouldCloseApp(): Boolean {
        return pushMessageListener != null
    }
}
