package com.welvator.androidbetfredcore.interfaces

/**
 * Interface establishing a contract between [BetfredFirebaseMessagingService] and [WebFragment].
 *
 * New intent received from push notification click.
 */
interface PushNotificationListener {
    /**
     * Signals that a notification click delivered a new intent to handle.
     */
    fun newIntentReceived()
}
