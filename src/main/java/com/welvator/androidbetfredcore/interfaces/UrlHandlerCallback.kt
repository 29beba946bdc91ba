package com.welvator.androidbetfredcore.interfaces

/**
 * Callback that helps communicate conditions from [UrlHandler] to calling classes.
 */
interface UrlHandlerCallback {
    /**
     * Receives urls that are meant to open outside the app's WebView.
     */
    fun onExternalWeb(url: String)
}
