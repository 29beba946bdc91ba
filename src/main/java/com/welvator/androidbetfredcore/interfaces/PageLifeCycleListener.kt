package com.welvator.androidbetfredcore.interfaces

import android.content.Intent
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView

/**
 * [WebView] interface establishing a contract between [BetfredWebView] and [WebFragment] for transmitting events when
 * page life cycle state has changed.
 */
interface PageLifeCycleListener {
    /**
     * Default does nothing, so implementers only override it when they launch intents.
     */
    fun onIntent(intent: Intent, request: Int) {
    }

    fun pageLoadFinished(view: WebView, url: String)
    fun pageError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?)
    fun onProgressChanged(view: WebView, newProgress: Int)
    /**
     * Return true to stop the WebView loading the request itself.
     */
    fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean
    /**
     * The implementer must call proceed or cancel on the handler or the load stays pending.
     */
    fun pageSslError(view: WebView?, handler: SslErrorHandler, error: SslError?)
}
