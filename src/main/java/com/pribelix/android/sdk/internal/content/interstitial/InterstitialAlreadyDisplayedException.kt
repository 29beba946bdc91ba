/*
 * Throwable subtype whose only content is the message string given to its constructor.
 */
package com.pribelix.android.sdk.internal.content.interstitial

class InterstitialAlreadyDisplayedException(override val message: String) : Throwable(message)
