/*
 * Turns launch intents and links into target URLs for the web screen, from four sources: shortcut
 * extras, Firebase dynamic link strings, and Facebook app links that arrive either directly or
 * deferred. Shortcut and Firebase results go into the shared DeepLinkDataHolder, while Facebook
 * results and the original registration link are saved to SharedPreferences under fixed keys. Both
 * toStringUrl overloads build the URL string that the Facebook paths store.
 */
package com.welvator.androidbetfredcore.ui.activities.main

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import com.facebook.applinks.AppLinkData
import com.facebook.bolts.AppLinks
import com.welvator.androidbetfredcore.models.DeepLinkDataHolder
import javax.inject.Inject
import timber.log.Timber

class MainActivityViewModel @Inject constructor(
    private val sharedPref: SharedPreferences,
    private val deeplinkData: DeepLinkDataHolder,
    application: Application
) : AndroidViewModel(application) {

    fun saveShortcutUrl(intent: Intent) {
        // A missing extra becomes an empty string, which still overwrites any earlier shortcut
        // URL.
        val targetUrl = intent.getStringExtra("com.betfred.SHORTCUT_LINK") ?: ""

        deeplinkData.shortcutUrl = targetUrl
    }

    fun processFirebaseDynamicLink(urlString: String) {
        // Clearing first leaves only this link's data in the holder.
        clearDeepLinkData()
        Timber.d("------>>>>>> processFirebaseDynamicLink(urlString: String) $urlString")

        // Registration links send the holder to a fixed register address and keep the full
        // incoming string in preferences.
        if (urlString.contains("registerfirst")) {
            deeplinkData.firebaseDynamicDeepLink = "https://bookmaker.example/register/account"

            sharedPref.edit()
                .putString(
                    "firebase deeplink key for storing a post register target url in shared preferences",
                    urlString
                )
                .apply()
        } else {
            deeplinkData.firebaseDynamicDeepLink = urlString
        }
    }

    private fun clearDeepLinkData() = deeplinkData.clear()

    fun shouldCloseApp() = deeplinkData.shouldCloseApp()

    // Urls that don't start with "http" get "https" put in front of them
    fun toStringUrl(targetUri: Uri): String =
        "${targetUri.scheme ?: ""}://${targetUri.authority ?: ""}${(targetUri.path ?: "").trim(*charArrayOf())}/?${targetUri.query ?: ""}"
            .let { url -> if (!url.startsWith("http")) "https$url" else url }

    fun toStringUrl(appLinkData: AppLinkData?): String {
        val url = appLinkData?.let {
            val targetUri = it.targetUri ?: error("AppLink Data did not included a URI")
            toStringUrl(targetUri)
        } ?: ""

        return url.removeSuffix("/?")
    }

    fun extractFacebookAppLinkUrl(intent: Intent) {
        // Nothing is saved when the intent has no app link data or no target URI.
        AppLinkData.createFromAlApplinkData(intent)?.let { appLinkData ->
            appLinkData.targetUri?.let { targetUri ->

                val facebookDeepLink = toStringUrl(targetUri)

                sharedPref.edit()
                    .putString("facebookDeepLink", facebookDeepLink)
                    .apply()
            }
        }
    }

    fun checkForFacebookDeferredDeepLink() {
        // The callback runs when the SDK answers, and a null result means there is no deferred
        // link.
        AppLinkData.fetchDeferredAppLinkData(getApplication<Application>()) { appLinkData ->
            if (appLinkData != null) {
                try {
                    val facebookDeferredDeepLink = toStringUrl(appLinkData)

                    sharedPref.edit()
                        .putString("facebookDeferredLink", facebookDeferredDeepLink)
                        .apply()
                } catch (e: IllegalStateException) {
                    // The failure from a missing target URI is only logged, and nothing is stored.
                    Timber.d("--->>> $e")
                }
            }
        }
    }

    fun intentIsShortcutType(intent: Intent) = intent.hasExtra("com.betfred.SHORTCUT_LINK")

    fun intentIsFacebookAppLink(intent: Intent) = AppLinks.getAppLinkData(intent) != null
}
