/*
 * Prepares the WebView's cookies and start URL, and routes its navigations. configureBaseUrl first
 * resets the cookie store and sets a migration cookie, then sets or expires an affiliate tracking
 * cookie. It then picks the start URL from the first deep link flag that is set, falling back to
 * the home URL, and keeps the result in baseUrl. parseUrl is asked about each URL and returns true
 * when it opened the URL externally, started an intent or queued a download, or false to let the
 * WebView load it. Migration and affiliate state come from SharedPreferences, and
 * setMigrationState writes the flag that the next start reads.
 */
package com.welvator.androidbetfredcore.ui.webview

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.URLUtil
import com.welvator.androidbetfredcore.enums.Preference.CUSTOM_BTAG_COOKIE
import com.welvator.androidbetfredcore.enums.Preference.CUSTOM_TEST_MIGRATION_COOKIE
import com.welvator.androidbetfredcore.enums.Preference.CUSTOM_TEST_MIGRATION_FLOW
import com.welvator.androidbetfredcore.enums.Preference.CUSTOM_TEST_URL
import com.welvator.androidbetfredcore.enums.Preference.MIGRATED_USER
import com.welvator.androidbetfredcore.extensions.contains
import com.welvator.androidbetfredcore.extensions.getString
import com.welvator.androidbetfredcore.extensions.putBoolean
import com.welvator.androidbetfredcore.interfaces.DeepLinkDataCallbackForWebView
import com.welvator.androidbetfredcore.interfaces.UrlHandlerCallback
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * One instance is shared through injection, so callback, deepLinkCallBackForWebView and baseUrl
 * are seen by every user of it.
 */
@Singleton
class UrlHandler @Inject constructor(
    private val context: Context,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * When this is null, openNew links are silently dropped, yet parseUrl still reports them as
     * handled.
     */
    var callback: UrlHandlerCallback? = null
    /**
     * This must be assigned before configureBaseUrl runs with the PribeLix, Firebase or shortcut
     * flag, or reading it throws.
     */
    lateinit var deepLinkCallBackForWebView: DeepLinkDataCallbackForWebView
    private var downloadManager: DownloadManager? = null
    private val MIGRATION_COOKIE_NAME = "Migration"
    /**
     * findMigrationCookie only looks for the cookie name, so the value written here is never read
     * by this class.
     */
    private val MIGRATION_COOKIE = "$MIGRATION_COOKIE_NAME=2022-09-22T10:00:00.000Z; path=/"
    /**
     * Writing the same name with an expiry in the past makes the cookie store drop any existing
     * migration cookie.
     */
    private val NON_MIGRATION_COOKIE =
        "$MIGRATION_COOKIE_NAME=; expires=Thu, 01 Jan 1970 00:00:00 UTC; path=/"

    /**
     * These build a lotto URL from a page's host; the postfix depends on whether the migration
     * cookie is present.
     */
    private val LOTTO_PROD_URL = "https://www.betfred.com/lotto"
    private val LOTTO_MIGRATION_POSTFIX = "/lotto"
    private val LOTTO_WITHOUT_MIGRATION_POSTFIX = "/native/lotto/lottery"
    private val HTTPS_PREFIX = "https://"

    val cookieManager: CookieManager

    /**
     * Empty until configureBaseUrl runs; it holds whichever URL that call chose last.
     */
    var baseUrl: String = ""
        private set

    init {
        cookieManager = CookieManager.getInstance()
    }

    /**
     * The cookie setup runs first because it clears every cookie; the affiliate cookie is added
     * after so it survives. The deep link flags are tried in the order listed and only the first
     * true one is used. Its stored link or URL is cleared after reading, so the next start falls
     * back to the home URL.
     */
    fun configureBaseUrl(
        sharedPref: SharedPreferences,
        homeBaseUrl: String,
        hasFacebookDeepLink: Boolean,
        hasDeferredDeepLink: Boolean,
        hasPribeLixDeepLink: Boolean,
        hasFirebaseDeepLink: Boolean,
        hasShortcutLink: Boolean
    ): String
    {
        setUpMigrationCookie(homeBaseUrl)

        setBtagCookie(homeBaseUrl)

        if (hasDeferredDeepLink) {
            // The default here is "", so a missing key sets baseUrl to an empty string. In the
            // branch below, the null default leaves baseUrl at its previous value.
            val url: String? = sharedPref.getString("facebookDeferredLink", "")
            sharedPref.edit().remove("facebookDeferredLink").apply()
            url?.let { baseUrl = checkForRegisterFirstUrl(it, sharedPref) }
        }
        else if (hasFacebookDeepLink) {
            val url: String? = sharedPref.getString("facebookDeepLink", null)
            sharedPref.edit().remove("facebookDeepLink").apply()
            url?.let { baseUrl = checkForRegisterFirstUrl(it, sharedPref) }
        }
        else if (hasPribeLixDeepLink) {
            // A null link from the callback becomes an empty start URL.
            baseUrl = deepLinkCallBackForWebView.getPribeLixDeepLinkUrl().orEmpty()
            deepLinkCallBackForWebView.clearOLDeepLinkUrl()
        }
        else if (hasFirebaseDeepLink) {
            baseUrl = deepLinkCallBackForWebView.getFirebaseDeepLinkUrl().orEmpty()
            deepLinkCallBackForWebView.clearFirebaseDeepLinkUrl()
        }
        else if (hasShortcutLink) {
            baseUrl = deepLinkCallBackForWebView.getShortcutUrl().orEmpty()
            deepLinkCallBackForWebView.clearShortcutUrl()
        }
        else baseUrl = buildBaseUrl(homeBaseUrl)

        return baseUrl
    }

    /**
     * The affiliate value is written for both the home URL and the custom test URL. An empty saved
     * value instead writes an already-expired cookie, which removes it.
     */
    private fun setBtagCookie(homeBaseUrl: String) {
        val btagCookie = sharedPreferences.getString(CUSTOM_BTAG_COOKIE.key, "")!!
        val customTestUrl: String? = sharedPreferences.getString(CUSTOM_TEST_URL)
        if (btagCookie.isNotEmpty()) {
            cookieManager.setCookie(homeBaseUrl, "BF_AffiliateTracking=${btagCookie}; path=/")
            cookieManager.setCookie(customTestUrl, "BF_AffiliateTracking=${btagCookie}; path=/")
            Timber.d("----->>>>> setting appsflyer btag cookie: $btagCookie")
        } else {
            cookieManager.setCookie(homeBaseUrl, "BF_AffiliateTracking=; expires=Thu, 01 Jan 1970 00:00:00 UTC; path=/")
            cookieManager.setCookie(customTestUrl, "BF_AffiliateTracking=; expires=Thu, 01 Jan 1970 00:00:00 UTC; path=/")
            Timber.d("----->>>>> removing appsflyer btag cookie")
        }
    }

    /**
     * isLottoMigrationProdBuild always returns false, so this returns the given URL unchanged.
     */
    private fun buildBaseUrl(url: String): String {
        return when {
            isLottoMigrationProdBuild(url) -> LOTTO_PROD_URL
            else -> url
        }
    }

    private fun isLottoMigrationProdBuild(url: String): Boolean {
        return false
    }

    private fun buildLottoUrl(url: String): String {
        val appUrl = Uri.parse(url).host
        val lottoUrlPostfix = setLottoURLPostfix(url)
        return HTTPS_PREFIX + appUrl + lottoUrlPostfix
    }

    private fun setLottoURLPostfix(url: String): String {
        return if (findMigrationCookie(url)) {
            LOTTO_MIGRATION_POSTFIX
        } else {
            LOTTO_WITHOUT_MIGRATION_POSTFIX
        }
    }

    private fun buildTestUrl(homeBaseUrl: String) = if (sharedPreferences.contains(CUSTOM_TEST_URL)) {
        sharedPreferences.getString(CUSTOM_TEST_URL)!!.replace("\\s".toRegex(), "")
    } else {
        homeBaseUrl
    }

    /**
     * The existing cookie is checked before anything is cleared, so a migration cookie on the home
     * URL survives restarts. The migrated flag saved through setMigrationState has the same
     * effect. Otherwise, the test flag chooses between testMigrationFlow and a cookie set or
     * expired according to the migration switch.
     */
    private fun setUpMigrationCookie(homeBaseUrl: String) {
        if (isMigrationCookieInProd(homeBaseUrl) || isLastProdLoginWasWithMigration()) {
            insertCookieBeforeStart(homeBaseUrl, MIGRATION_COOKIE)
        } else {
            if (isMigrationTesting()) {
                testMigrationFlow(homeBaseUrl)
            } else {
                insertCookieBeforeStart(setUpCookieUrl(homeBaseUrl), setUpCookie(isMigrationSwitchEnabled()))
            }
        }
    }

    /**
     * In test mode, migration is kept if the cookie URL already carries the cookie or the user is
     * saved as migrated; otherwise all cookies are cleared and none is set.
     */
    private fun testMigrationFlow(homeBaseUrl: String) {
        if (findMigrationCookie(setUpCookieUrl(homeBaseUrl)) || isUserMigrated()) {
            insertCookieBeforeStart(setUpCookieUrl(homeBaseUrl), MIGRATION_COOKIE)
        } else {
            cookieManager.removeAllCookies(null)
        }
    }

    /**
     * Every cookie for every site is removed before the single cookie is written, including
     * session cookies.
     */
    private fun insertCookieBeforeStart(cookieLocationUrl: String, cookie: String) {
        cookieManager.removeAllCookies(null)
        cookieManager.setCookie(cookieLocationUrl, cookie)
    }

    /**
     * Reads the saved migration state to tell if the user was in migration flow at the last login
     */
    private fun isLastProdLoginWasWithMigration(): Boolean {
        return isUserMigrated()
    }

    private fun isMigrationCookieInProd(homeBaseUrl: String) =
        findMigrationCookie(
            homeBaseUrl
        )

    private fun isMigrationTesting() = sharedPreferences.getBoolean(CUSTOM_TEST_MIGRATION_FLOW.key, false)

    /**
     * Before configureBaseUrl this checks an empty URL.
     */
    fun isMigrationCookieInserted() = findMigrationCookie(baseUrl)

    /**
     * Saves the user's migration state, which is used to set up the migration cookie on the next start.
     */
    fun setMigrationState(isMigrated: Boolean) {
        sharedPreferences.putBoolean(MIGRATED_USER, isMigrated)
    }

    private fun isUserMigrated() = sharedPreferences.getBoolean(MIGRATED_USER.key, false)

    private fun isMigrationSwitchEnabled() = sharedPreferences.getBoolean(CUSTOM_TEST_MIGRATION_COOKIE.key, false)

    private fun isCustomTestURLAvailable() = !sharedPreferences.getString(CUSTOM_TEST_URL.key, "").isNullOrEmpty()

    /**
     * The custom test URL is used only when it is saved and non-empty.
     */
    private fun setUpCookieUrl(homeBaseUrl: String): String =
        if (isCustomTestURLAvailable()) sharedPreferences.getString(CUSTOM_TEST_URL) ?: ""
        else homeBaseUrl

    private fun setUpCookie(isItMigration: Boolean) = if(isItMigration) MIGRATION_COOKIE else NON_MIGRATION_COOKIE

    /**
     * getCookie gives a "name=value; name=value" string or null. Any entry whose text contains the
     * name counts as a match, whether the name appears in the cookie's name or its value.
     */
    private fun findMigrationCookie(url: String): Boolean {
        val cookies = cookieManager.getCookie(url)
        cookies?.let {
            it.split(";".toRegex()).forEach {
                if(it.contains(MIGRATION_COOKIE_NAME)) {
                    Timber.d("Migration cookie is found.")
                    return true
                }
            }
        }
        return false
    }

    /**
     * The order of the checks matters: a PDF with #openNew goes to the external viewer before the
     * plain PDF rule can download it. File types are matched on the lowercased URL ending, while
     * .m3u8 is matched anywhere in the URL.
     */
    fun parseUrl(url: String): Boolean {
        if (url.contains(".pdf") && url.contains("#openNew")) {
            val urlWithGoogleDocs = "https://docs.google.com/gview?embedded=true&url=$url"
            // The PDF address is wrapped in the Google Docs viewer before the marker is stripped,
            // so the marker is removed from the end of the whole viewer URL.
            callback?.onExternalWeb(prepareOpenNewUrl(urlWithGoogleDocs))
        }
        else if (url.contains("#openNew")) {
            callback?.onExternalWeb(prepareOpenNewUrl(url))
        } else if (url.startsWith("sms:")
                || url.startsWith("mailto:")
                || url.startsWith("tel:")) {
            handleUrl(url, null)
        }
        else if (url.lowercase(Locale.getDefault()).endsWith(".apk")) {
            downloadFile(url)
        }
        else if (url.lowercase(Locale.getDefault()).contains(".m3u8")) {
            handleUrl(url, "video/*")
        }
        else if (url.lowercase(Locale.getDefault()).endsWith(".docx") || url.lowercase(
                Locale.getDefault()
            ).endsWith(".pdf")) {
            downloadFile(url)
        } else {
            return false
        }
        return true
    }

    /**
     * setDataAndType replaces the data set just before. A null type lets the system pick an app by
     * URI scheme, and if no app exists the error is only logged.
     */
    private fun handleUrl(url: String, type: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        intent.setDataAndType(Uri.parse(url), type)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No activity found to handle url")
        }
    }

    private fun prepareOpenNewUrl(url: String) = // the openNew marker in the url tells to open it in the external browser, so we
        // remove it and the last character to get the url
        url.replace("openNew", "").let { it
                .substring(0, it.length - 1) }

    /**
     * The DownloadManager is looked up once and cached. The file name is guessed from the URL and
     * saved in the app's external Downloads folder, with a notification shown on completion.
     */
    private fun downloadFile(url: String) {
        if (downloadManager == null) {
            downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
        val request = DownloadManager.Request(Uri.parse(url))
        request.setDestinationInExternalFilesDir(
            context,
            Environment.DIRECTORY_DOWNLOADS,
            URLUtil.guessFileName(url, null, null)
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        context.registerReceiver(
            null,
            IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE
            )
        )
        downloadManager?.enqueue(request)
    }

    private fun checkForRegisterFirstUrl(deepLink: String, sharedPreferences: SharedPreferences): String {
        if (deepLink.contains("registerfirst=true")) {
            val deepLinkClean = deepLink.removeSuffix("registerfirst=true").removeSuffix("/?")
            sharedPreferences.edit().putString("facebookDeepLinkAfterRegistration", deepLinkClean).apply()
            return "https://betfred.com/register/account"
        } else {
            return deepLink
        }
    }
}
