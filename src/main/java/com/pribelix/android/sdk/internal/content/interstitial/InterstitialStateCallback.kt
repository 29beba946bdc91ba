/*
 * Callback that reports, for each request, either an error or the interstitial's dismissal.
 */
package com.pribelix.android.sdk.internal.content.interstitial

internal interface InterstitialStateCallback {
    fun onError(request: InterstitialRequest, e: Throwable)
    fun onInterstitialDismissed(request: InterstitialRequest)
}
