/*
 * Callback pair that receives either a parsed interstitial message or the failure.
 */
package com.pribelix.android.sdk.internal.content.interstitial

internal interface InterstitialMessageHandler {
    fun onSuccess(message: InterstitialMessage)
    fun onFailure(e: Throwable)
}
