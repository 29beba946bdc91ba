/*
 * Passes page events from the WebView to a PageLifeCycleListener and keeps the custom headers on
 * every navigation. Each link is either handled by the listener or reloaded through the view's
 * header-adding load. Any request carrying an empty backtolobby query parameter restarts the load
 * on the UI thread without that parameter. Page finishes, SSL errors and page errors go to the
 * listener, and errors from the newer callback are filtered to main-frame requests on the base
 * host. The client casts its view to the custom WebView subclass, so it must only be attached to
 * that type.
 */
package com.welvator.androidbetfredcore.ui.webview

import android.content.Context
import android.net.http.SslError
import android.os.AsyncTask
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.welrorel.protection.android.Protection
import com.welrorel.protection.model.NetworkFailureException
import com.google.common.util.concurrent.SettableFuture
import com.welvator.androidbetfredcore.MainApplication
import com.welvator.androidbetfredcore.interfaces.PageLifeCycleListener
import com.welvator.androidbetfredcore.tools.NetworkClass

import java.net.URI
import java.util.Calendar

import timber.log.Timber

class BetfredWebViewClient(
    private var pageLifeCycleListener: PageLifeCycleListener?,
    private var baseUrlHost: String?,
    private var network: NetworkClass,
    private val context: Context
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        // A missing listener counts as not handling the link.
        val shouldOverrideLoading =
            pageLifeCycleListener?.shouldOverrideUrlLoading(view, request) ?: false

        if (!shouldOverrideLoading) {
            (view as BetfredWebView).loadUrlWithBetfredHeaders(request.url.toString())
        }

        // Always true, so the WebView never follows a link by itself. Links the listener does not
        // handle are reloaded with the extra headers, which a plain navigation would not send.
        return true
    }

    override fun onPageFinished(
        view: WebView,
        url: String
    ) {
        super.onPageFinished(view, url)
        Timber.d(
            "<<<--- Page finished at %s",
            Calendar.getInstance().time
        )

        pageLifeCycleListener?.pageLoadFinished(view, url)
    }

    fun removeQueryParameter(url: String, key: String): String {
        // For example, the query x=1&backtolobby&y=2 splits into [x,1], [backtolobby], [y,2]. The
        // key filter removes the middle entry, and rejoining gives x=1&y=2, rebuilt with the same
        // scheme, authority, path and fragment.
        val uri = URI(url)
        val params = uri.query
            .split("&")
            .filter { it.isNotEmpty() }
            .map { it.split("=", limit = 2) }
            .filter { it[0] != key }
            .joinToString("&") { it.joinToString("=") }

        return URI(uri.scheme, uri.authority, uri.path, params, uri.fragment).toString()
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // Android's getQueryParameter returns an empty string when the key is present without a
        // value, as in ?backtolobby or backtolobby=, and null when the key is absent. So only a
        // bare flag triggers the reload.
        if (request.url.getQueryParameter("backtolobby") == "") {
            val betfredWebView = view as BetfredWebView
            // This callback runs off the UI thread, so the stop and reload are posted to the
            // view's thread.
            betfredWebView.post {
                view.stopLoading()
                betfredWebView.loadUrlWithBetfredHeaders(
                    removeQueryParameter(request.url.toString(), "backtolobby")
                )
            }
        }
        Timber.d("<<<--- ShouldInterceptRequest was called with request: $request")
        // The intercepted request itself still goes ahead; the reload only happens once the posted
        // block runs.
        return super.shouldInterceptRequest(view, request)
    }


    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        Timber.d("<<<--- onReceivedSsl error was called with error: $error")

        // Proceeding or cancelling is left to the listener, since the base class handling is not
        // called here.
        pageLifeCycleListener?.pageSslError(view, handler, error)
    }


    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        Timber.d("<<<--- onReceivedError1 was called with error: ${error?.description}")
        // Only main-frame failures whose host starts with baseUrlHost reach the listener. With
        // base host app.site.com, a failed page on app.site.com is reported, while a failed image
        // or script is ignored.
        request?.let {
            it.url?.let { url ->
                url.host?.let { host ->
                    if (it.isForMainFrame && host.startsWith(baseUrlHost!!)) {
                        pageLifeCycleListener?.pageError(
                            view!!,
                            error!!.errorCode,
                            error.description.toString(),
                            it.url.toString()
                        )
                    }
                }
            }
        }
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        Timber.d("<<<--- onReceivedError2 was called with error: $errorCode $description")

        // The older callback forwards every error without any host or frame filtering.
        pageLifeCycleListener?.pageError(view, errorCode, description, failingUrl)
    }

    private fun injectWelrorelProtection(request: WebResourceRequest): WebResourceRequest {
        if (network.hasInternetConnection()) {
            val protection: Protection? = MainApplication.protection
            try {
                val future = SettableFuture.create<String>()
                // Block until the token arrives on the executor
                protection!!.getToken({ token -> future.set(token) }, { }, AsyncTask.THREAD_POOL_EXECUTOR)
                val token = future.get()
                request.requestHeaders["X-D-Token"] = token
                Timber.d("------>>>>>> token received")
            } catch (e: NetworkFailureException) {
                Timber.e(e, "InternalFailureException")
            }
        }
        return request
    }
}
