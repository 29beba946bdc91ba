/*
 * Builds and loads the interstitial's WebView before the fragment is attached to anything.
 * preloadWebView inflates the WebView, sets up its clients and an optional JavaScript bridge, and
 * loads the HTML. When the page reports full progress, the fragment adds itself to the activity's
 * fragment_container, and onCreateView then hands back the WebView it already built. After the
 * page loads, an injected script makes `.ol-close` elements call the bridge, whose close() clicks
 * the activity's dismiss image. onResume sets full screen and marks loading finished, which the
 * activity checks before closing.
 */
package com.pribelix.android.sdk.internal.content.interstitial.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.pribelix.android.sdk.PribeLix

class OLWebViewFragment : Fragment() {

    /**
     * Created in preloadWebView and returned unchanged from onCreateView, so preloadWebView must
     * run before the fragment is added.
     */
    private var mWebView: WebView? = null

    /**
     * Whether the html content is loaded and closing the interstitial is allowed
     */
    var isLoadingFinished = false
        private set
    private var showCloseButton = false

    private var mFragmentManager: FragmentManager? = null

    private var mAppKey: String? = null
    private var mPackageName: String? = null

    /**
     * Progress can report 100 more than once, and this flag keeps the fragment from being added
     * twice. It is set even when the add threw, so a failed add is never retried.
     */
    private var fragmentAddAttempted: Boolean = false

    companion object {
        const val TAG = "OLWebViewFragment"
    }

    inner class WebAppInterface {

        @JavascriptInterface
        fun close() {
            val applicationContext: Context = activity!!.applicationContext

            val dismissInterstitialImageId: Int = OLInterstitialActivity.getResourceIdByName(applicationContext, mPackageName, "id",
                    "dismissInterstitialImage")

            val dismissButton = activity!!.findViewById<View>(dismissInterstitialImageId)!!

            requireActivity().runOnUiThread { dismissButton.performClick() }
        }
    }

    fun setShowCloseButton(showCloseButton: Boolean) {
        this.showCloseButton = showCloseButton
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "JavascriptInterface")
    fun preloadWebView(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup,
                       htmlContent: String, phash: String, fm: FragmentManager, appKey: String, packageName: String, isCloseable: Boolean) {
        mAppKey = appKey
        mPackageName = packageName
        // The view is inflated against the container for its layout params but not attached. The
        // cast requires the layout's root to be a WebView.
        val fragmentView = inflater.inflate(OLInterstitialActivity.getResourceIdByName(context, packageName, "layout", "ol_webview_fragment"),
                viewGroup, false)
        mWebView = fragmentView as WebView

        mWebView!!.settings.javaScriptEnabled = true

        if (isCloseable) {
            // When the interstitial is not closeable, no `Android` object exists, so the onclick
            // handlers injected after load have nothing to call.
            mWebView!!.addJavascriptInterface(WebAppInterface(), "Android")
        }

        mWebView!!.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            // Records a Click event with the URL and hash, then lets handleInterstitialUrl decide;
            // a true result stops the WebView from navigating itself.
            override fun shouldOverrideUrlLoading(view: WebView, urlNewString: String): Boolean {
                PribeLix.getInstance().registerEvent("Click", urlNewString, phash)

                return PribeLix.getInstance().handleInterstitialUrl(Uri.parse(urlNewString), requireActivity())
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Log.e(TAG, "Error occurred when loading interstitial content: $description")
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                // The script sets `onclick="Android.close()"` on every element with class
                // `ol-close`; with three such elements, it adds three handlers and returns 3.
                val script =
                        """(function () {
                                var closeButtons = document.querySelectorAll('.ol-close');
                                for (var i = 0, n = closeButtons.length; i < n; i++) {
                                    closeButtons[i].setAttribute('onclick', 'Android.close()');
                                }
                                return closeButtons.length;
                            }());"""

                // The returned count is not used; the callback only prints an empty line.
                view.evaluateJavascript(script) { println() }
            }
        }

        mWebView!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100 && !fragmentAddAttempted) {
                    try {
                        val fragmentContainerId = OLInterstitialActivity.getResourceIdByName(context,
                                mPackageName, "id", "fragment_container")

                        // Adding the fragment makes the fragment manager call onCreateView, which
                        // returns the already-loaded WebView. Any exception from the lookup or the
                        // commit is logged as a warning instead of being thrown.
                        mFragmentManager!!.beginTransaction().add(fragmentContainerId, this@OLWebViewFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit()
                    } catch (err: Exception) {
                        Log.w(TAG, "Error occured when trying to add the webview for display.")
                    }

                    fragmentAddAttempted = true
                }
            }

            override fun onJsAlert(wView: WebView, url: String, message: String, jsResult: JsResult): Boolean {
                Log.e(TAG, "onJsAlert: $message")
                return super.onJsAlert(wView, url, message, jsResult)
            }

            override fun onConsoleMessage(cMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(cMessage)
            }
        }

        // Keep the FragmentManager to later attach this fragment
        mFragmentManager = fm

        // Load the html content
        mWebView!!.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "UTF-8", null)

        // Transparent background
        mWebView!!.setBackgroundColor(Color.TRANSPARENT)
    }


    // Returns the webview prepared in preloadWebView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View? {
        return mWebView
    }

    override fun onResume() {
        super.onResume()
        // Full screen is set again on every resume.
        requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        loadingFinished()
    }


    private fun loadingFinished() {
        val applicationContext = requireActivity().applicationContext

        val dismissInterstitialImageId = OLInterstitialActivity.getResourceIdByName(applicationContext,
                mPackageName, "id", "dismissInterstitialImage")
        val dismissButton = requireActivity().findViewById<View>(dismissInterstitialImageId)!!
        // INVISIBLE keeps the image's layout space while hiding it; bringToFront draws it above
        // the fragment container that was just filled.
        dismissButton.visibility = if (showCloseButton) View.VISIBLE else View.INVISIBLE
        dismissButton.bringToFront()

        // This unlocks OLInterstitialActivity.dismissInterstitial, which ignores taps until this
        // flag is true.
        isLoadingFinished = true
    }
}
