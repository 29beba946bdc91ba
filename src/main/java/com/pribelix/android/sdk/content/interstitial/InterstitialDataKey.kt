/*
 * Fixed key names for storing and reading interstitial HTML, message content, phash and
 * close-button flags.
 */
package com.pribelix.android.sdk.content.interstitial

object InterstitialDataKey {

    const val HTML_CONTENT = "htmlContent"
    const val MESSAGE_CONTENT = "messageContent"
    const val PHASH = "pHash"
    const val IS_CLOSABLE = "isCloseable"
    const val SHOW_CLOSE = "showClose"
}
