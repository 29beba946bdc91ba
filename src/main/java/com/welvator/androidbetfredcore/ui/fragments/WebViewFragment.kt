/*
 * Hosts the app's main web view and bridges native code with the page's JavaScript. When the view
 * is created it registers itself with the mediator, URL handler, deep link holder and activity,
 * asks the URL handler for a base URL chosen from the pending deep link flags, and then loads that
 * URL. Native events arrive through the interface overrides, many of them posted to the UI thread,
 * and most are answered by loading javascript: URLs through loadUrlWithBetfredHeaders, such as
 * event subscriptions, pHash injection and auto-login. Deep link state lives in the shared
 * DeepLinkDataHolder and is cleared once consumed, so each link is loaded only once.
 */
package com.welvator.androidbetfredcore.ui.fragments

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.optimove.android.Optimove
import com.welvator.androidbetfredcore.Constants
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.databinding.FragmentWebViewBinding
import com.welvator.androidbetfredcore.di.EncryptedPref
import com.welvator.androidbetfredcore.enums.Preference
import com.welvator.androidbetfredcore.extensions.EMPTY
import com.welvator.androidbetfredcore.extensions.getBoolean
import com.welvator.androidbetfredcore.extensions.putBoolean
import com.welvator.androidbetfredcore.interfaces.ActivityComInterface
import com.welvator.androidbetfredcore.interfaces.DeepLinkDataCallbackForWebView
import com.welvator.androidbetfredcore.interfaces.MediatorEventCallback
import com.welvator.androidbetfredcore.interfaces.PageLifeCycleListener
import com.welvator.androidbetfredcore.interfaces.PushNotificationListener
import com.welvator.androidbetfredcore.interfaces.UrlHandlerCallback
import com.welvator.androidbetfredcore.interfaces.WebViewControlListener
import com.welvator.androidbetfredcore.models.DeepLinkDataHolder
import com.welvator.androidbetfredcore.tools.InterfaceUtils
import com.welvator.androidbetfredcore.tools.NetworkClass
import com.welvator.androidbetfredcore.ui.activities.inbox.InboxActivity
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity
import com.welvator.androidbetfredcore.ui.views.RateMyAppDialogFragment
import com.welvator.androidbetfredcore.ui.webview.BetfredWebChromeClient
import com.welvator.androidbetfredcore.ui.webview.BetfredWebView
import com.welvator.androidbetfredcore.ui.webview.MediatorInterface
import com.welvator.androidbetfredcore.ui.webview.UrlHandler
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executor
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements six callback interfaces so that the URL handler, mediator bridge, deep link holder
 * and hosting activity can all call back into this one fragment.
 */
@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment(),
    PageLifeCycleListener, UrlHandlerCallback, MediatorEventCallback,
    DeepLinkDataCallbackForWebView, PushNotificationListener, WebViewControlListener {

    /**
     * Both binding and webView are assigned in onCreateView, so touching them before that point
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWebViewBinding
    private lateinit var webView: BetfredWebView
    private lateinit var activityComInterface: ActivityComInterface
    /**
     * Set to true when a biometric prompt is shown and reset in handleBiometricAuth, so the V3
     * login-success script is only injected after a biometric flow.
     */
    private var isBiometricAuth = false
    /**
     * A new prompt is built on every beginBioMetricAuth call rather than once per fragment.
     */
    private lateinit var biometricPrompt: BiometricPrompt

    @Inject
    lateinit var deepLinkData: DeepLinkDataHolder

    @Inject
    lateinit var executor: Executor

    @Inject
    lateinit var mediatorInterface: MediatorInterface

    @Inject
    lateinit var network: NetworkClass

    @Inject
    lateinit var promptInfo: BiometricPrompt.PromptInfo

    @Inject
    lateinit var urlHandler: UrlHandler

    @Inject
    lateinit var sharedPref: SharedPreferences

    /**
     * Holds the stored username and password that autoLogin injects, kept apart from the plain
     * sharedPref flags.
     */
    @Inject
    @EncryptedPref
    lateinit var encryptedPref: SharedPreferences


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentWebViewBinding.inflate(inflater, container, false)
        webView = binding.webView

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mediatorInterface.setMediatorCallback(this)
        (childFragmentManager.findFragmentByTag("rate my app") as? RateMyAppDialogFragment)?.dialogCallbackListener = rateMyAppListener
        setUpInterfaces()
        // This must run before startWebLoad, because startWebLoad loads urlHandler.baseUrl, which
        // configureBaseUrl sets.
        setUpUrlHandlerAndBaseUrl()
        startWebLoad()
        setCallbackForOnBackPressedDispatcher()
        optInOptimovePushes()
    }

    override fun onDestroyView() {
        // Stops the holder from calling newIntentReceived on a fragment whose view and web view
        // are gone.
        deepLinkData.unregisterPushNotificationListener()
        super.onDestroyView()
    }

    override fun newIntentReceived() {
        Timber.d("--->>> Push notification: Intent to LOAD URL")
        // Handles a push or deep link that arrives while the page is already showing. Both target
        // URLs are cleared after the load, so a second intent does not reload the same link.
        if (isDeeplinkAvailable()) {
            val deeplinkUrl = setDeeplinkURL()
            Timber.d("--->>> Push notification: URL to load: $deeplinkUrl")
            webView.loadUrlWithBetfredHeaders(deeplinkUrl)
            clearDeeplinkURL()
        }
        checkForPribeLixPushData()
    }

    private fun clearDeeplinkURL() {
        Timber.d("--->>> Push notification: Deeplinks URL cleared")
        deepLinkData.oLDeepLinkTargetUrl = String.EMPTY
        deepLinkData.optimoveTargetUrl = String.EMPTY
    }

    private fun isDeeplinkAvailable(): Boolean {
        return deepLinkData.oLDeepLinkTargetUrl.isNotEmpty() || deepLinkData.optimoveTargetUrl.isNotEmpty()
    }

    /**
     * The Optimove URL wins over the oL URL. For example, with optimove "a" and oL "b" set, "a" is
     * loaded and clearDeeplinkURL then drops "b" as well.
     */
    private fun setDeeplinkURL(): String {
        return if (deepLinkData.optimoveTargetUrl.isNotEmpty()) deepLinkData.optimoveTargetUrl
        else if (deepLinkData.oLDeepLinkTargetUrl.isNotEmpty()) deepLinkData.oLDeepLinkTargetUrl
        else String.EMPTY
    }

    private fun setUpUrlHandlerAndBaseUrl() {
        urlHandler.callback = this
        urlHandler.deepLinkCallBackForWebView = this
        // The boolean flags passed below let the URL handler choose which pending link, if any,
        // replaces this default home URL.
        val baseUrl = getString(com.welvator.androidbetfredcore.R.string.home_url)
        urlHandler.configureBaseUrl(
            sharedPref,
            baseUrl,
            hasFacebookDeepLink(),
            hasFacebookDeferredDeepLink(),
            weHaveAnPribeLixDeepLink(),
            weHaveAFireBaseDeepLink(),
            weHaveAShortcutLink()
        )
        Log.d("URL-handler", "New base URL - ${urlHandler.baseUrl}")
    }

    private fun setUpInterfaces() {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // WebActivity.
        activityComInterface = activity as WebActivity
        deepLinkData.registerNewPushNotificationListener(this)
        (activity as WebActivity).registerWebViewControlListener(this)
    }

    private fun checkForPribeLixPushData() {
        // The notification text is cleared after it is shown, because this check runs from both
        // newIntentReceived and showWebView and would otherwise show the popup twice.
        if (weHaveSomePribeLixNotificationTextToDisplay()) {
            activityComInterface.showPopup(deepLinkData.oLNotificationText)
            deepLinkData.oLNotificationText = ""
        }
        if (weHaveAnPribeLixPHash()) {
            sendThePHashToTheFrontEnd(deepLinkData.oLPHash)
        }
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {}

    override fun toggleNotifications(isNotificationOn: Boolean?) {
        // A null value is treated the same as false, so the device unregisters from pushes.
        if (isNotificationOn == true) {
            Optimove.getInstance().pushRequestDeviceToken()
            sharedPref.putBoolean(Preference.IS_NOTIFICATIONS_ENABLED, true)
        } else {
            Optimove.getInstance().pushUnregister()
            sharedPref.putBoolean(Preference.IS_NOTIFICATIONS_ENABLED, false)
        }
    }

    override fun clearOLDeepLinkUrl() {
        deepLinkData.oLDeepLinkTargetUrl = ""
    }

    override fun getPribeLixDeepLinkUrl(): String {
        return deepLinkData.oLDeepLinkTargetUrl
    }

    override fun clearFirebaseDeepLinkUrl() {
        deepLinkData.firebaseDynamicDeepLink = ""
    }

    override fun getFirebaseDeepLinkUrl(): String {
        return deepLinkData.firebaseDynamicDeepLink
    }

    override fun getShortcutUrl(): String {
        return deepLinkData.shortcutUrl
    }

    override fun clearShortcutUrl() {
        deepLinkData.shortcutUrl = ""
    }

    override fun onExternalWeb(url: String) {
        val action = WebViewFragmentDirections.actionWebViewFragmentToExternalWebViewFragment(url)
        findNavController().navigate(action)
    }

    override fun loadUrlWithBetfredHeaders(url: String) {
        // post queues the load on the web view's own thread, since these callbacks may arrive from
        // outside the UI thread.
        webView.post {
            webView.loadUrlWithBetfredHeaders(url)
        }
    }

    override fun subscribeToMediatorEvents() {
        activity?.runOnUiThread {
            // Tells the page's App.bus which native events to send, using the subscription list in
            // Constants, formatted into the JavaScript array argument.
            val subscribeString = String.format(
                "javascript:(function(){ App.bus.command('native:subscribe', %s); })();",
                InterfaceUtils.getSubscribeStringArray(Constants.MEDIATOR_INTERFACE_SUBSCRIPTIONS)
            )
            webView.loadUrlWithBetfredHeaders(subscribeString)
        }
    }

    override fun showWebView() {
        Timber.d("------>>>>>> showWebView called in WebViewFragment")
        activity?.runOnUiThread {
            Timber.i("--->>>> Show web view")
            binding.webView.visibility = View.VISIBLE
            Timber.i("--->>>> Hide loading view")
            binding.loadingIcon.root.visibility = View.GONE
        }
        checkForPribeLixPushData()
    }

    override fun checkForDeepLinkAfterRegistration() {
        activity?.runOnUiThread {
            // The stored target URL is loaded and then removed from preferences, so a
            // post-registration deep link opens only once.
            val targetUrl =
                sharedPref.getString("firebase deeplink key for storing a post register target url in shared preferences", "")
            if (!targetUrl.isNullOrEmpty()) {
                webView.post {
                    webView.loadUrlWithBetfredHeaders(targetUrl)
                }
                sharedPref.edit().remove("firebase deeplink key for storing a post register target url in shared preferences").apply()
            }
        }
    }

    override fun openInbox(isLoggedIn: Boolean?) {
        val intent = Intent(context, InboxActivity::class.java)
        intent.putExtra("IS_USER_LOGGED_IN", isLoggedIn)
        context?.startActivity(intent)
    }

    override fun toggleFullScreen(fullScreen: Boolean) {
        activity?.runOnUiThread { }
    }

    override fun enableGps() {
        activity?.runOnUiThread { }
    }

    override fun callAutoLogin() {
        activity?.runOnUiThread { autoLogin() }
    }

    override fun callFirstTimeBiometricDialog() {
        activity?.runOnUiThread { activityComInterface.showFirstTimeBiometricDialog() }
    }

    override fun showRateMyAppPopup() {
        activity?.runOnUiThread { showRateMyAppPopupFragment() }
    }

    override fun clearHistory() {
        // History is only cleared once the migration cookie has been inserted.
        if (urlHandler.isMigrationCookieInserted()) {
            webView.post { webView.clearHistory() }
        }
    }

    override fun updateMigrationState() {
        Timber.d("Is migration cookie inserted? - ${urlHandler.isMigrationCookieInserted()} ")
        // Passes the current cookie state to the handler, which keeps the handler's migration
        // state in step with the cookie.
        urlHandler.setMigrationState(urlHandler.isMigrationCookieInserted())
    }

    override fun beginBioMetricAuth() {
        activity?.runOnUiThread {
            // The flag is set before authenticate so that handleBiometricAuth can recognise the
            // login that follows.
            isBiometricAuth = true
            setBiometricPrompt()
            biometricPrompt.authenticate(promptInfo)
        }
    }

    private fun isNotificationsGreanted(): Boolean {
        val notificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return notificationManager.areNotificationsEnabled()
    }

    private fun optInOptimovePushes() {
        // Pushes are requested only when system notifications are allowed, the in-app toggle is on
        // and Optimove is enabled; failing any one skips the request.
        if (isNotificationsGreanted() && isNotificationsToggleON() && isOptimoveEnabled()) {
            Optimove.getInstance().pushRequestDeviceToken()
        }
    }

    private fun isNotificationsToggleON(): Boolean {
        return sharedPref.getBoolean(Preference.IS_NOTIFICATIONS_ENABLED)
    }

    private fun isOptimoveEnabled(): Boolean {
        return sharedPref.getBoolean(Preference.OPTIMOVE_ENABLED)
    }

    override fun pageError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        Timber.d("--->>> pageError called in MainActivity")
    }

    override fun pageLoadFinished(view: WebView, url: String) {}

    /**
     * Cancelling means a page with a certificate error is never loaded.
     */
    override fun pageSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) { handler.cancel() }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request yields the string "null" here. The handler's boolean is returned to
        // WebView, where true means the handler consumed the URL and the web view will not load
        // it.
        val url = request?.url.toString()
        return urlHandler.parseUrl(url)
    }

    override fun onIntent(intent: Intent, request: Int) {
        startActivityForResult(intent, request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is the file chooser that BetfredWebChromeClient starts.
        if (requestCode == 1) (webView.webChromeClient as? BetfredWebChromeClient)?.onFileChooserResult(resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // Pauses and resumes the web view together with the fragment's lifecycle.
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Leaves any full-screen custom view when the fragment stops, so it is not still showing
        // on return.
        if (webView.inCustomView()) {
            webView.hideCustomView()
        }
    }

    override fun hideCustomView() {
        webView.hideCustomView()
    }

    override fun webViewNavigateBack() {
        webView.goBack()
    }

    override fun webViewIsInCustomView(): Boolean {
        return webView.inCustomView()
    }

    override fun webViewCanGoBack(): Boolean {
        // Reports back-navigation only when no custom view is showing; otherwise the back press
        // closes the custom view instead.
        if (webView.customView == null) {
            if (webView.canGoBack()){
                return true
            }
        }
        return false
    }

    override fun toggleCustomView(event: MotionEvent) {
        webView.toggleCustomView(event)
    }

    private fun startWebLoad() {
        // Gives the web view the URL handler, this fragment as page listener, the JavaScript
        // bridge, the network helper and the container for full-screen custom views. This must
        // happen before the first load.
        webView.setupWebView(
            urlHandler,
            this,
            mediatorInterface,
            network,
            binding.customViewContainer
        )
        webView.loadUrlWithBetfredHeaders(urlHandler.baseUrl)
        Log.d("URL-Handler", "Trying to load ${webView.url}")
    }

    private fun setBiometricPrompt() {
        biometricPrompt = BiometricPrompt(
            this,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    Timber.d("--->>> error code: $errorCode error string: $errString")
                }

                // The callbacks run on the injected executor. Only success acts, by logging in
                // with the stored credentials; errors are only logged.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    autoLogin()
                }
            })
    }

    private fun sendThePHashToTheFrontEnd(phash: String) {
        activity?.runOnUiThread {
            deepLinkData.oLPHash = ""
            Timber.i("--->>>> Injecting Other Levels pHash: %s", phash)
            val jsString = String.format(
                "javascript:(function(){ App.bus.command('other-levels:set-phash', '%s'); })();",
                phash
            )
            webView.loadUrlWithBetfredHeaders(jsString)
        }
    }

    private fun setCallbackForOnBackPressedDispatcher() {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // Passing true means it intercepts every back press while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                canGoBack(webView)
            }
        })
    }

    fun canGoBack(betfredWebView: BetfredWebView) {
        // Steps back in web history if possible, otherwise finishes the hosting activity.
        if (betfredWebView.canGoBack()) {
            betfredWebView.goBack()
        } else {
            activity?.finish()
        }
    }

    override fun handleBiometricAuth() {
        // Both the biometric flag and the V3 front end must be set; the flag is reset so the
        // success script runs once per prompt.
        if (isBiometricAuth && isV3FrontEndVersion()) {
            val biometricSuccessFinish = requireContext().getString(R.string.javascript_login_success_V3)
            webView.post { webView.loadUrlWithBetfredHeaders(biometricSuccessFinish) }
            isBiometricAuth = false
        }
    }

    private fun autoLogin() {
        // Fills the login script template, V3 or legacy, with the credential JSON through
        // String.format, then runs it as a javascript: URL.
        val credentialString = buildCredentialsJson()
        val javaScriptLogin = resources.getString(selectJavaScriptLoginFunction())
        val finalString = String.format(javaScriptLogin, credentialString)
        webView.loadUrlWithBetfredHeaders(finalString)
    }

    private fun buildCredentialsJson(): String {
        // The escaped username and password are inserted into the credential_json resource
        // template.
        return resources.getString(
            R.string.credential_json,
            escapeCredential(encryptedPref.getString("com.betfredcore.USERNAME", "")),
            escapeCredential(encryptedPref.getString("com.betfredcore.PASSWORD", ""))
        )
    }

    private fun escapeCredential(value: String?): String =
        (value ?: "").replace("\\", "\\\\").replace("\"", "\\u0022").replace("'", "\\u0027")

    private fun selectJavaScriptLoginFunction(): Int =
        when (isV3FrontEndVersion()) {
            true -> R.string.javascript_login_process_V3
            false -> R.string.javascript_login_process
        }

    /**
     * Reads the front-end flag, treating a missing value as false, which selects the legacy login
     * script.
     */
    private fun isV3FrontEndVersion() =
        sharedPref.getBoolean(Preference.FRONTEND_VERSION_V3.key, false)

    /**
     * Any response other than 1 is ignored.
     */
    private val rateMyAppListener = RateMyAppDialogFragment.DialogCallbackListener { response ->
        // A response of 1 opens the Play Store rating page
        when (response) {
            1 -> {
                launchPlaystoreRatingPage()
            }
        }
    }

    private fun showRateMyAppPopupFragment() {
        val popup = RateMyAppDialogFragment(rateMyAppListener)

        // This tag matches the lookup in onViewCreated that reattaches the listener after the
        // dialog is restored.
        popup.show(childFragmentManager, "rate my app")
    }

    private fun launchPlaystoreRatingPage() {
        val uri = Uri.parse("market://details?id=${context?.packageName}")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)

        // The flags open the store page as its own document and task, kept out of the back stack.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            .addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=${context?.packageName}")
                )
            )
        }
    }

    /**
     * These checks and the two Facebook checks below supply the flags that configureBaseUrl uses
     * to choose the start URL.
     */
    private fun weHaveAShortcutLink() = deepLinkData.shortcutUrl.isNotEmpty()

    private fun weHaveAFireBaseDeepLink() = deepLinkData.firebaseDynamicDeepLink.isNotEmpty()

    private fun weHaveAnPribeLixDeepLink() = deepLinkData.oLDeepLinkTargetUrl.isNotEmpty()

    private fun weHaveAnPribeLixPHash() = deepLinkData.oLPHash.isNotEmpty()

    private fun weHaveSomePribeLixNotificationTextToDisplay() =
        deepLinkData.oLNotificationText.isNotEmpty()

    private fun hasFacebookDeepLink(): Boolean {
        // A missing key and an empty stored value both count as no link.
        return !sharedPref.getString("facebookDeepLink", null).isNullOrEmpty()
    }

    private fun hasFacebookDeferredDeepLink(): Boolean {
        return !sharedPref.getString("facebookDeferredLink", null).isNullOrEmpty()
    }
}
