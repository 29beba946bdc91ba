/*
 * Cancels the load whenever a WebView reports an SSL error. It then opens the constructor's url
 * through an ACTION_VIEW intent, so another app handles it.
 */
package com.welvator.androidbetfredcore.ui.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat

class handleSSLErrorWebViewClient(val context: Context, val url: String) :
    WebViewClient() {

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler,
        error: SslError?
    ) {
        handler.cancel()
        // Uses the stored url, not the address of the page that failed.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        ContextCompat.startActivity(context, intent, null)
    }
}
