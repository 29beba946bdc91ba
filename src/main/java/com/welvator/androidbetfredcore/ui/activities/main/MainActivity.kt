/*
 * Gates startup on a Play Core update check, then routes incoming intents to shortcut, Facebook
 * app-link, deferred deep link or Firebase Dynamic Link handling in the view model. onCreate
 * starts the asynchronous update query and configures Remote Config. Only when that query finds no
 * allowed immediate update, or fails, does resumeSetUp replay the launch intent through
 * onNewIntent and build shortcuts. Each onResume may close the activity, resume an interrupted
 * update, or open the maintenance screen, using the appUpdateManager and remoteConfig assigned in
 * onCreate.
 */
package com.welvator.androidbetfredcore.ui.activities.main

import android.content.SharedPreferences
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.pribelix.android.sdk.PribeLix
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.di.EncryptedPref
import com.welvator.androidbetfredcore.tools.ShortcutBuilder
import com.welvator.androidbetfredcore.ui.activities.MaintenanceActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    @EncryptedPref
    lateinit var encryptedPref: SharedPreferences

    @Inject
    lateinit var shortcutBuilder: ShortcutBuilder

    /**
     * Assigned in checkForUpdates during onCreate, which runs before onResume reads it.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Assigned in initRemoteConfig during onCreate, before checkIfUnderMaintenance uses it from
     * onResume.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    private val viewModel: MainActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // checkForUpdates only registers listeners, so initRemoteConfig runs straight after it
        // without waiting for the update result.
        checkForUpdates()
        initRemoteConfig()
    }

    /**
     * Called after app update check which can interrupt initial set up
     * */

    private fun resumeSetUp() {
        // Reusing onNewIntent sends the launch intent through the same routing as later intents.
        onNewIntent(intent)
        shortcutBuilder.setUpShortcuts()
    }

    fun displayRootedAlertDialog() {

        val alertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.RootedAlertDialog)
            .setTitle("Error")
            .setMessage("To access Lotto, please open the app on a non-rooted device")
            .setPositiveButton("close") { dialog, which ->
                dialog.dismiss()
                finish()
            }

        val alertDialog = alertDialogBuilder.create()
        // Outside taps cannot dismiss it, but unlike the update dialog, setCancelable is not
        // turned off.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    override fun onNewIntent(intent: Intent) {
        Timber.d("----->>>>> new intent received in MainActivity")
        super.onNewIntent(intent)
        // PribeLix notification handler
        intent?.apply {
            PribeLix.getInstance().handlePribeLixNotificationIntent(this, this@MainActivity)
        }
        intent?.let {
            // Branch order matters: shortcut intents are tested first, then Facebook app links,
            // and only intents matching neither trigger the deferred deep link and Dynamic Link
            // checks.
            if(viewModel.intentIsShortcutType(it)) {
                viewModel.saveShortcutUrl(it)
            } else if(viewModel.intentIsFacebookAppLink(it)) {
                // Collect the url sent over by the Facebook app link
                viewModel.extractFacebookAppLinkUrl(it)
            } else {
                // Check for Facebook deferred deep link
                viewModel.checkForFacebookDeferredDeepLink()
                // Check for Firebase Dynamic Link
                checkForFirebaseDynamicLinks(it)
            }
        }
    }

    private fun checkForFirebaseDynamicLinks(intent: Intent) {
        // Reads the intent passed to onNewIntent, so a later intent's link is seen too.
        val dynamicLinkData = Firebase.dynamicLinks.getDynamicLink(intent)
        dynamicLinkData
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                var deepLink: Uri? = null
                // The result and its link can each be null when the intent carries no dynamic
                // link, and only a non-null link reaches the view model, as a string.
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                    if (deepLink != null) {
                        viewModel.processFirebaseDynamicLink(deepLink.toString())
                    }
                }
            }
            .addOnFailureListener(this) { e -> Timber.d("--->>> getDynamicLink:onFailure: \n $e") }

    }

    /**
     * Play Core App Update API
     * */

    private fun checkForUpdates() {
        appUpdateManager = AppUpdateManagerFactory.create(baseContext)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Checks if an update is available
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                showForcedUpdateDialog(appUpdateInfo)
            } else {
                resumeSetUp()
            }

        }
        // A failed Play query still resumes setup, so the app initialises without update
        // information.
        appUpdateInfoTask.addOnFailureListener {
            resumeSetUp()
        }
    }

    private fun showForcedUpdateDialog(appUpdateInfo: AppUpdateInfo) {
        val alertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.UpdateAlertDialog)
            .setTitle(getString(R.string.update_required))
            .setMessage(getString(R.string.continue_using_template, getString(R.string.app_name)))
            .setPositiveButton(getString(R.string.update_now)) { dialog, which ->
                requestUpdate(appUpdateInfo)
            }
            .setNegativeButton(getString(R.string.close)) { dialog, which ->
                dialog.dismiss()
                finish()
            }

        val alertDialog = alertDialogBuilder.create()

        alertDialog.setCanceledOnTouchOutside(false)
        // With both disabled, the user must pick update or close, and resumeSetUp is never reached
        // from this dialog.
        alertDialog.setCancelable(false)

        alertDialog.show()
    }

    private fun requestUpdate(appUpdateInfo: AppUpdateInfo) {
        // Request code 0 is reused by the resume path in onResume, which restarts the same
        // IMMEDIATE flow.
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            AppUpdateType.IMMEDIATE,
            this,
            0)
    }

    override fun onResume() {
        super.onResume()
        // The view model's decision is checked before any update or maintenance work, so a closing
        // activity starts neither.
        if(viewModel.shouldCloseApp()) {
            finish()
        } else {
            // The update state is queried again on every resume.
            // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS means an immediate flow started by this app
            // is still running, so the flow is relaunched rather than left in the background.
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                // If an in-app update is already running, resume the update.
                if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        0
                    )
                }
            }
            // This runs on every resume, alongside the update query rather than after it.
            checkIfUnderMaintenance()
        }
    }

    /**
     * Firebase Remote Config - to check if maintenance is on.
     * */

    private fun initRemoteConfig() {
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // Within 100 seconds of the last successful fetch, fetchAndActivate serves cached
            // values instead of contacting the backend.
            minimumFetchIntervalInSeconds = 100
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    private fun checkIfUnderMaintenance() {
        // A failed fetch leaves the app running normally. When the flag is true,
        // MaintenanceActivity opens on top without finishing this activity, so returning here
        // repeats the check.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val showMaintenance = remoteConfig.getBoolean("android_show_maintenance")
                    if(showMaintenance) {
                        val maintenanceIntent = Intent(this, MaintenanceActivity::class.java)
                        startActivity(maintenanceIntent)
                    }
                }
            }
    }
}
