/*
 * Builds an interstitial message from a JSON payload whose messagecontent holds URI-encoded JSON
 * with a URI-encoded html field, and init then derives the close and ignore flags from marker text
 * in that HTML.
 */
package com.pribelix.android.sdk.internal.content.interstitial

import android.net.Uri
import org.json.JSONException
import org.json.JSONObject

internal class InterstitialMessage @Throws(JSONException::class) constructor(obj: JSONObject) {
    val messageContent: String = Uri.decode(obj.getString("messagecontent"))
    val htmlContent: String = Uri.decode(JSONObject(messageContent).getString("html"))
    val phash: String = obj.getString("phash")
    var showClose: Boolean? = null
        private set
    var isClosable: Boolean = true
        private set
    var shouldIgnore: Boolean = false
        private set

    init {
        setShowCloseButton()
        setShouldIgnore()
    }

    private fun setShowCloseButton() {
        // With "ol-close" present, showClose becomes false and isClosable true; without it, the
        // reverse holds.
        val shouldHideInitialCloseButton = htmlContent.contains("ol-close")
        showClose = !shouldHideInitialCloseButton
        isClosable = shouldHideInitialCloseButton
    }

    private fun setShouldIgnore() {
        shouldIgnore = htmlContent.contains("ol-ignore-interstitial")
    }
}
