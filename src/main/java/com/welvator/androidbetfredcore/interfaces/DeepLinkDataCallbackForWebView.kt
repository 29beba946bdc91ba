/*
 * Supplies nullable pending shortcut and deep-link URLs, each with a method that clears its stored
 * value.
 */
package com.welvator.androidbetfredcore.interfaces

interface DeepLinkDataCallbackForWebView {
    fun getShortcutUrl(): String?
    fun clearShortcutUrl()
    fun getFirebaseDeepLinkUrl(): String?
    fun clearFirebaseDeepLinkUrl()
    fun getPribeLixDeepLinkUrl(): String?
    fun clearOLDeepLinkUrl()
}
