/*
 * Hosts a full-screen interstitial whose layout and view ids are all looked up by name at runtime
 * through getResourceIdByName. On first creation it reads the HTML, the close flags and a hash
 * from the intent extras, sets the dismiss image's visibility, and passes everything to a new
 * OLWebViewFragment, which preloads the content and attaches itself. On a recreated activity it
 * reuses the fragment that the fragment manager restored. Closing goes through
 * dismissInterstitial, and dismissal is reported from onDestroy.
 */
package com.pribelix.android.sdk.internal.content.interstitial.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.pribelix.android.sdk.PribeLix

class OLInterstitialActivity : FragmentActivity() {

    private var mWebViewFragment: OLWebViewFragment? = null
    private var mPackageName  = ""
    private var mAppKey = ""
    private var mPhash = ""

    companion object {

        /**
         * Resources.getIdentifier returns 0 when no resource matches, so a missing name only fails
         * later, when the id is used.
         */
        fun getResourceIdByName(context: Context, packageName: String?, defType: String?, name: String?): Int {
            return context.resources.getIdentifier(name, defType, packageName)
        }
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPackageName = packageName
        mAppKey = PribeLix.getInstance().getAppKey()

        setContentView(getResourceIdByName(applicationContext, mPackageName, "layout", "ol_interstitial_activity"))

        // The fragment manager has already restored its fragments here, so returning early avoids
        // creating and preloading a second fragment.
        if (savedInstanceState != null) {
            mWebViewFragment = supportFragmentManager.fragments.filterIsInstance<OLWebViewFragment>().firstOrNull()
            return
        }

        val htmlContent: String
        val showCloseButton: Boolean
        val isCloseable: Boolean
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {

            htmlContent = bundle.getString("htmlContent") ?: ""
            val dismissInterstitialImageId = getResourceIdByName(applicationContext, mPackageName, "id", "dismissInterstitialImage")
            showCloseButton = bundle.getBoolean("showClose")
            isCloseable = bundle.getBoolean("isCloseable")
            if (showCloseButton) {
                // The !! throws if the inflated layout has no view with this id.
                findViewById<View>(dismissInterstitialImageId)!!.visibility = View.VISIBLE
            } else {
                findViewById<View>(dismissInterstitialImageId)!!.visibility = View.INVISIBLE
            }
            mPhash = bundle.getString("pHash") ?: ""
        } else {
            // Without extras, the close button is shown, the interstitial is closeable and the
            // HTML is empty.
            showCloseButton = true
            htmlContent = ""
            isCloseable = true
        }

        // The fragment is not added here; preloadWebView adds it to fragment_container once the
        // page reaches full progress.
        mWebViewFragment = OLWebViewFragment()
        mWebViewFragment!!.setShowCloseButton(showCloseButton)

        val fragmentContentView = findViewById<ViewGroup>(getResourceIdByName(applicationContext, mPackageName, "id", "fragment_container"))!!
        val inflater = layoutInflater
        val fragmentManager = supportFragmentManager
        mWebViewFragment!!.preloadWebView(applicationContext, inflater, fragmentContentView, htmlContent, mPhash, fragmentManager, mAppKey, mPackageName, isCloseable)
    }

    /**
     * Taps are ignored until the fragment's onResume has set isLoadingFinished; a null fragment
     * also counts as not finished.
     */
    fun dismissInterstitial(v: View) {
        if (mWebViewFragment?.isLoadingFinished == true) {
            finish()
            PribeLix.getInstance().registerEvent("Close", "", mPhash)
        }
    }

    override fun onDestroy() {
        // isFinishing is false when the activity is destroyed for recreation, so a configuration
        // change does not report a dismissal.
        super.onDestroy()
        //this will take care if the interstitial was dismissed using the back-button as well
        if (isFinishing) {
            PribeLix.getInstance().interstitialDismissed()
        }
    }

    override fun onResume() {
        super.onResume()
        // This hides the dismiss image on every resume; the fragment's loadingFinished, run from
        // its own onResume, sets the final visibility from showCloseButton.
        findViewById<View>(getResourceIdByName(applicationContext, mPackageName, "id", "dismissInterstitialImage"))!!.visibility = View.INVISIBLE
    }

}
