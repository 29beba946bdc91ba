/*
 * Extends WebView so that pages load with a fixed set of extra request headers, and so that a
 * full-screen custom view from the page can take the WebView's place inside a container the host
 * supplies. The host calls setupWebView once. That call stores the network helper, applies
 * settings and headers, and registers a JavaScript bridge. It then installs an anonymous chrome
 * client that swaps visibility between the WebView and the container, and a page client that
 * receives the parsed base host. The customView field is the shared "full screen is showing" flag
 * read by inCustomView, hideCustomView and the chrome client callbacks.
 */
package com.welvator.androidbetfredcore.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.interfaces.PageLifeCycleListener
import com.welvator.androidbetfredcore.tools.AppTools
import com.welvator.androidbetfredcore.tools.NetworkClass

import java.net.MalformedURLException
import java.net.URL

import timber.log.Timber

@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
class BetfredWebView : WebView {   // Introduce a new class that extends the default WebView to handle file uploads and custom views
    lateinit var customViewContainer: FrameLayout
    var customView: FrameLayout? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Filled during configureWebViewSettings and sent with every header-adding load; a repeated
     * key keeps only its last value.
     */
    val extraHttpHeaders = HashMap<String, String>()
    /**
     * Holds only the host part of the base URL. It stays null if that URL is malformed, and it is
     * handed to the page client for error filtering.
     */
    private var baseUrlHost: String? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var network: NetworkClass
    /**
     * Refers to this same instance, so the anonymous chrome client can change this view's
     * visibility without qualifying this.
     */
    var webView: BetfredWebView = this

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun inCustomView(): Boolean {
        return customView != null
    }

    fun hideCustomView() {
        // The webChromeClient getter exists only from API 26. Older releases fetch the client
        // through WebViewCompat, and if that feature is unsupported the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webChromeClient?.onHideCustomView()
        } else {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.GET_WEB_CHROME_CLIENT)) {
                WebViewCompat.getWebChromeClient(this)?.onHideCustomView()
            }
        }
    }

    fun toggleCustomView(ev: MotionEvent) {
        customView?.onTouchEvent(ev)
    }

    fun setupWebView(
        urlHandler: UrlHandler, pageLifeCycleListener: PageLifeCycleListener,
        mediatorInterface: MediatorInterface,
        networkClass: NetworkClass, customContainer: FrameLayout
    ) {
        // Must be assigned before configureWebViewSettings, because its offline-cache check reads
        // network.
        network = networkClass
        settings.textZoom = 100
        // Runs before the page client is built, so baseUrlHost has already been parsed when it is
        // passed on.
        configureWebViewSettings(urlHandler, mediatorInterface)
        customViewContainer = customContainer
        webChromeClient = object : BetfredWebChromeClient(
            context,
            pageLifeCycleListener,
            this@BetfredWebView,
            filePathCallback
        ) {
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                // Only one custom view may show at a time; a second request is dismissed at once
                // through its own callback.
                if (customView != null) {
                    callback?.onCustomViewHidden()
                    return
                }
                customView = view as FrameLayout
                webView.visibility = GONE
                customViewContainer.visibility = INVISIBLE
                customViewContainer.addView(view)
                customViewContainer.visibility = VISIBLE
                // Kept so that onHideCustomView can tell the page the view was closed.
                customViewCallback = callback
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                // Returns early when nothing is showing, so repeated hide calls are harmless.
                if (customView == null) {
                    return
                }
                webView.visibility = VISIBLE
                customViewContainer.visibility = GONE
                customView?.visibility = GONE
                customViewCallback?.onCustomViewHidden()
                customViewContainer.removeView(customView)
                // Clearing the field makes inCustomView false and lets the next onShowCustomView
                // be accepted.
                customView = null
            }
        }

        webViewClient =
            BetfredWebViewClient(pageLifeCycleListener, baseUrlHost, network, context)
    }

    fun configureWebViewSettings(
        urlHandler: UrlHandler,
        mediatorInterface: MediatorInterface
    ) {
        settings.apply {
            allowFileAccess = true
            setJavaScriptEnabled(/* flag = */ true)
            domStorageEnabled = true
            minimumFontSize = 1
        }
        // Allows third-party cookies for this view only, not for other WebViews.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

        setOfflineWebCache()
        setBaseUrlHost(urlHandler.baseUrl)
        setWebContentsDebuggingEnabled(false)
        addBetfredHeader("X-Native-App", "true")
        addBetfredHeader("X-App-Id", context.getString(R.string.x_app_id))
        addBetfredHeader("X-App-Name", context.getString(R.string.x_app_name))
        addBetfredHeader("X-App-Type", "2")
        addBetfredHeader(
            "X-Env-Type", "production"
        )
        addBetfredHeader("X-App-Version", "1.2.2.000")
        addBetfredHeader("X-Betfred", getXBetfredHeaderValue(context))
        addBetfredHeader("x-show-nav", context.getString(R.string.x_show_nav))

        // Empties the back/forward list, so going back cannot return to anything loaded before
        // setup.
        clearHistory()
        setMediatorManagement(mediatorInterface)
        allowMixedContentForTest()
        setWebViewDebugging()
    }

    private fun setOfflineWebCache() {
        // The cache is preferred over the network only when the device is offline at setup; when
        // online, the default cache mode stays.
        if (!network.hasInternetConnection()) {
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
    }

    private fun setBaseUrlHost(url: String) {
        try {
            // Any path, query or port is dropped, and only the host name is kept.
            baseUrlHost = URL(url).host
        } catch (e: MalformedURLException) {
            Timber.e("Could not get host from the url")
        }
    }

    /**
     * Loads the url with the extra headers.
     *
     * @param url This is the url that is called
     */
    fun loadUrlWithBetfredHeaders(url: String) {
        loadUrl(url, extraHttpHeaders)
    }

    /**
     * Adds a header to the hashmap.
     *
     * @param key This is the header name
     * @param value This is the header value
     */
    private fun addBetfredHeader(key: String, value: String) {
        // Put replaces any earlier value for the same header name.
        extraHttpHeaders[key] = value
    }

    /**
     * Gets "X-Betfred" header value.
     *
     * @param context The context of the app to access the resources dir.
     * @return the header value string
     */
    private fun getXBetfredHeaderValue(context: Context) =
        if (context.resources.getBoolean(R.bool.is_tablet)) {
            // The first placeholder takes the app version and the second the Android release. When
            // the is_tablet resource is true, a Tablet segment is added inside the parentheses.
            String.format(
                "Northwind Play/%1\$s (Android %2\$s; Northwind; Tablet)",
                AppTools.getAppVersion(context), Build.VERSION.RELEASE
            )
        } else {
            String.format(
                "Northwind Play/%1\$s (Android %2\$s; Northwind)",
                AppTools.getAppVersion(context), Build.VERSION.RELEASE
            )
        }

    private fun setMediatorManagement(mediatorInterface: MediatorInterface) {
        // Exposes the mediator object to page JavaScript as a global under this fixed name, so
        // page scripts must use exactly that name.
        addJavascriptInterface(mediatorInterface, "__Degree53_Common_Interface__")
    }

    private fun allowMixedContentForTest() {
    }

    private fun setWebViewDebugging() {
    }
}
