/*
 * Hosts the web screen and routes every incoming intent, including the launch intent, to
 * WebActivityViewModel, which records push and deep-link targets in shared holder data. At
 * creation it unregisters the device from push when notifications are disallowed and, if the
 * preference is on, wires in-app message buttons to the same deep-link handling. A registered
 * WebViewControlListener receives back-key and finger-up events so it can leave a full-screen
 * custom view or go back in web history before default handling applies. It also shows the
 * first-time biometric choice dialog and a plain popup for notification text.
 */
package com.welvator.androidbetfredcore.ui.activities.web

import android.content.SharedPreferences
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.optimove.android.optimobile.OptimoveInApp
import com.pribelix.android.sdk.PribeLix
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.databinding.ActivityWebBinding
import com.welvator.androidbetfredcore.enums.Preference
import com.welvator.androidbetfredcore.interfaces.ActivityComInterface
import com.welvator.androidbetfredcore.interfaces.WebViewControlListener
import com.welvator.androidbetfredcore.tools.DeeplinkDataExtractor
import com.welvator.androidbetfredcore.tools.PermissionManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class WebActivity : ActivityComInterface, Hilt_WebActivity() {

    private lateinit var binding: ActivityWebBinding

    /**
     * Set only by registerWebViewControlListener, and while it is null the back key and touches
     * get default handling.
     */
    private var _webViewListener: WebViewControlListener? = null

    private val viewModel: WebActivityViewModel by viewModels()

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var sharedPref: SharedPreferences

    companion object {
        /**
         * Intent extra key for a plain deep-link string, which onNewIntent checks only after both
         * push sources.
         */
        val DEEPLINK_EXTRA = "DEEPLINK_EXTRA"
    }


    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupNotification()

        initOptimoveInAppHandling()

        // Sends the launch intent through the same routing as later intents, so a push or link
        // that started the activity is handled.
        onNewIntent(intent)
    }

    /**
     * Acts only when notifications are disallowed, unregistering the device on each create;
     * otherwise it does nothing.
     */
    private fun setupNotification() =
        if (!permissionManager.isNotificationsAllowed()) {
            PribeLix.getInstance().unregisterDevice()
        } else {
        }

    private fun initOptimoveInAppHandling() {
        // The preference defaults to false, and when it is off no in-app deep-link handler is
        // installed.
        if (sharedPref.getBoolean(Preference.OPTIMOVE_ENABLED.key, false)) {

            OptimoveInApp.getInstance().setDeepLinkHandler { _, buttonPress ->
                val deepLinkUrl = DeeplinkDataExtractor.extractDeepLinkURL(buttonPress)

                // handleDeeplink ignores an empty URL, so a button without a link changes nothing.
                viewModel.handleDeeplink(deepLinkUrl)
            }
        }
    }

    // Push notifications and deeplink handling here
    override fun onNewIntent(intent: Intent) {
        Timber.d("----->>>>> override fun onNewIntent(intent: Intent?)")
        super.onNewIntent(intent)

        // Branches are tried in order and only the first match runs, so an intent with the "p"
        // extra never reaches the later checks; an intent matching none is ignored.
        when {
            viewModel.intentIsFromPribeLix(intent) -> {
                // The SDK's own handling of its notification's tap or button (cancel, button event,
                // video, interstitial); a link it gives opens as the notification's target.
                PribeLix.getInstance().handlePribeLixNotificationIntent(intent, this)
                    ?.takeIf { it != PribeLix.PUSH_DEEP_LINK_INBOX_VALUE }
                    ?.let { intent.putExtra("target", it) }
                // Runs after the SDK call so that processPribeLixIntent reads any "target" extra
                // added just above.
                viewModel.handlePribeLixIntent(intent)
            }

            isIntentFromOptimove(intent) ->
                viewModel.handleOptimoveIntent(intent)

            intent.hasExtra(DEEPLINK_EXTRA) ->
                intent.getStringExtra(DEEPLINK_EXTRA)?.let { viewModel.handleDeeplink(it) }
        }
    }

    /**
     * The same extra key that WebActivityViewModel.registerDeeplink reads the PushMessage from.
     */
    private fun isIntentFromOptimove(intent: Intent): Boolean =
        intent.hasExtra("com.optimove.push.message")

    //endregion


    //region First time biometric

    override fun showFirstTimeBiometricDialog() {
        // Whichever button is pressed, the first-time flag is cleared, and biometric login is
        // enabled only for the positive button.
        MaterialDialog.Builder(this)
            .title(R.string.use_biometrics)
            .icon(
                Objects.requireNonNull(
                    ContextCompat.getDrawable(this, R.drawable.ic_fp_40px)!!
                )
            )
            .content(R.string.user_biometrics_desc)
            .positiveText(R.string.yes)
            .negativeText(R.string.no)
            .onAny { _, which ->
                val useBiometrics = which == DialogAction.POSITIVE

                // Both flags go in one edit applied asynchronously, so they are stored together.
                sharedPref.edit()
                    .putBoolean("com.betfredcore.PREF_FIRST_TIME_BIOMETRIC", false)
                    .putBoolean("com.betfredcore.PREF_USE_BIOMETRIC_LOGIN", useBiometrics)
                    .apply()
            }
            .show()
    }

    //endregion


    //region Regular push pop up

    override fun showPopup(notificationText: String) {
        // The dialog can't be cancelled by back or an outside tap, so only its Close button
        // dismisses it.
        with(AlertDialog.Builder(this@WebActivity, R.style.CustomAlertDialog)) {

            val dialogLayout: View =
                layoutInflater.inflate(R.layout.custom_alert_dialog_layout, null)

            setView(dialogLayout)

            // The inflated layout must contain alertDialogBodyText, or the !! throws.
            dialogLayout.findViewById<TextView>(R.id.alertDialogBodyText)!!.text = notificationText

            setCancelable(false)
                .setNegativeButton("Close") { dialog, _ -> dialog.cancel() }
                .show()
        }
    }

    //endregion


    //region Controlling the WebView

    fun registerWebViewControlListener(listener: WebViewControlListener) {
        // Replaces any earlier listener, so only the latest one receives back and touch events.
        _webViewListener = listener
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first hides a custom view, then steps back in web history, and only then falls to
        // default handling; for example, with no custom view and web history present, the page
        // goes back and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            _webViewListener?.let {
                return when {
                    it.webViewIsInCustomView() -> {
                        it.hideCustomView()
                        true
                    }
                    it.webViewCanGoBack() -> {
                        it.webViewNavigateBack()
                        true
                    }
                    else -> super.onKeyDown(keyCode, event)
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        Timber.d("--->>> touch event detected")
        _webViewListener?.let {
            // Only finger-up events toggle the custom view, and only while it is shown; every
            // event still goes on to super.
            if (event?.action == MotionEvent.ACTION_UP) {
                if (it.webViewIsInCustomView()) {
                    it.toggleCustomView(event)
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    //endregion
}
