/*
 * Moves the user through the onboarding screens and controls entry with a location check.
 * showNextScreen checks connectivity first. It then picks the first unmet step: location
 * permission, then the push notification prompt, then the Facebook prompt. When none remain, it
 * launches the web activity. startLocationCheck starts two delayed coroutine jobs, one that
 * reveals a spinner and one that shows the unavailable screen on timeout, and fetches remote
 * config, whose values decide how MainActivity listens for location. The listener callbacks then
 * continue onboarding or open the blocked screen. The two job fields are shared by the start
 * methods and onPause.
 */
package com.welvator.androidbetfredcore.ui.fragments

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.facebook.FacebookSdk
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.welvator.androidbetfredcore.Constants
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.enums.OnboardingScreen
import com.welvator.androidbetfredcore.enums.Preference
import com.welvator.androidbetfredcore.extensions.getBoolean
import com.welvator.androidbetfredcore.location.LocationCheckListener
import com.welvator.androidbetfredcore.tools.GPSChecker
import com.welvator.androidbetfredcore.tools.NetworkClass
import com.welvator.androidbetfredcore.tools.PermissionManager
import com.welvator.androidbetfredcore.ui.activities.BlockedActivity
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
open class OnboardingBaseFragment : Hilt_OnboardingBaseFragment(), LocationCheckListener {

    @Inject
    lateinit var network: NetworkClass
    @Inject
    lateinit var gPSChecker: GPSChecker
    @Inject
    lateinit var sharedPref: SharedPreferences
    @Inject
    lateinit var permissionManager: PermissionManager
    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Parent job for the spinner coroutine. Cancelling it stops the pending delay, so the dialog
     * is never shown.
     */
    private var locationProgressJob: CompletableJob? = null
    private var locationTimeoutJob: CompletableJob? = null

    override fun onPause() {
        super.onPause()
        // startLocationCheck creates both jobs together, so requiring both here covers every run
        // started through it.
        locationProgressJob?.let { job ->
            locationTimeoutJob?.let { timeOutJob ->
                job.cancel()
                timeOutJob.cancel()
            }
        }
    }

    /**
     * A non-null popFragmentId is popped inclusively when navigating to a fragment destination;
     * null leaves the back stack as it is.
     */
    fun showNextScreen(popFragmentId: Int?) {
        if (!network.hasInternetConnection()) {
            showNoNetwork()
        } else {
            findNextScreen(popFragmentId)
        }
    }

    fun showLocationUnavailable(issue: String?) {
        // The reason may be null, "timeout", "disabled" or the error text passed to hasError.
        val bundle = bundleOf("unavailableReason" to issue)
        findNavController().navigate(R.id.locationUnavailableFragment, bundle)
    }

    fun showNoNetwork() {
        findNavController().navigate(R.id.noNetworkFragment)
    }

    private fun findNextScreen(popFragmentId: Int?) {
        val next = findNextScreen()
        when {
            // GO_TO_WEB_ACTIVITY is 0, which no generated resource id uses, so it cannot be
            // mistaken for a real destination.
            next == GO_TO_WEB_ACTIVITY ->
                startActivity(Intent(activity, WebActivity::class.java))

            popFragmentId != null -> {
                // Passing inclusive as true removes popFragmentId itself and everything above it,
                // so Back does not return to a finished step.
                val options = NavOptions
                    .Builder()
                    .setPopUpTo(popFragmentId, true, false)
                    .build()
                findNavController().navigate(next, null, options)
            }

            else ->
                findNavController().navigate(next)
        }


    }

    //Find out which screen of the onboarding flow should be shown next
    private fun findNextScreen(): Int =
        when {
            // Order sets priority. For example, with permission granted, the notification flag
            // true and the Facebook flag false, the result is FACEBOOK.
            isLocationScreenNeeded() ->
                OnboardingScreen.LOCATION.fragmentId

            isNotificationScreenNeeded() ->
                OnboardingScreen.PUSH_NOTIFICATION.fragmentId

            isFacebookScreenNeeded() ->
                OnboardingScreen.FACEBOOK.fragmentId

            else -> GO_TO_WEB_ACTIVITY
        }

    private fun isNotificationScreenNeeded() =
        !sharedPref.getBoolean(Preference.PUSH_NOTIFICATION_SHOWN)

    private fun isLocationScreenNeeded() =
        !permissionManager.checkLocationPermission()

    private fun isFacebookScreenNeeded() =
        !sharedPref.getBoolean(Preference.FACEBOOK_SHOWN)

    //Only initialize Facebook SDK in case the user has granted the consent
    fun setupFacebookSDK() {
        // The SDK stays uninitialised until this stored consent flag is true.
        if (sharedPref.getBoolean(Preference.FACEBOOK_CONSENT_GRANTED)) {
            Timber.d("--->>> Initialise Facebook SDK")
            FacebookSdk.setAutoInitEnabled(true)
            FacebookSdk.fullyInitialize()
            FacebookSdk.setAutoLogAppEventsEnabled(true)
        }
    }

    /**
     * Start progress dialog for location check with delay,
     * start the location timeout and check the onboarding status
     */
    fun startLocationCheck(loadingDialog: View) {
        startLocationProgressDialog(loadingDialog)
        startLocationTimeOut()
        checkOnBoardingStatus()
    }

    private fun startLocationProgressDialog(dialog: View) {
        // A second call while the earlier delay is still pending starts nothing new. After
        // cancellation, isActive is false and a fresh job replaces it.
        if (locationProgressJob?.isActive == true) return
        locationProgressJob = Job()
        locationProgressJob?.let { job ->
            val delayDuration = TimeUnit.SECONDS.toMillis(Constants.DISPLAY_LOCATION_SPINNER_SEC)
            configJob(job, delayDuration) {
                dialog.visibility = View.VISIBLE
            }
        }
    }

    private fun startLocationTimeOut() {
        if (locationTimeoutJob?.isActive == true) return
        locationTimeoutJob = Job()
        locationTimeoutJob?.let { job ->
            val delayDuration = TimeUnit.SECONDS.toMillis(Constants.DISPLAY_LOCATION_FAILURE_SEC)
            configJob(job, delayDuration) {
                // Fires only if this job has not been cancelled before the delay ends.
                showLocationUnavailable("timeout")
            }
        }
    }

    private fun configJob(
        job: Job,
        delayDuration: Long,
        onComplete: () -> Unit
    ) {
        // Tying the scope to the given job lets cancelling that job stop the coroutine. The
        // callback switches to Main because it touches views and navigation.
        val scope = CoroutineScope(Dispatchers.IO + job)
        scope.launch {
            delay(delayDuration)
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }

    private fun checkOnBoardingStatus() {
        remoteConfig = FirebaseRemoteConfig.getInstance()

        remoteConfig.apply {
            val configSettings = FirebaseRemoteConfigSettings
                .Builder()
                .setMinimumFetchIntervalInSeconds(100)
                .build()
            setConfigSettingsAsync(configSettings)
            fetch().addOnCompleteListener { task ->
                if (!isAdded) return@addOnCompleteListener
                if (task.isSuccessful) {
                    // The fetched values are read only once activate() has completed.
                    remoteConfig.activate().addOnCompleteListener {
                        if (!isAdded) return@addOnCompleteListener
                        val isFuse = remoteConfig.getBoolean("android_enable_geo_blocking")
                        val androidVersion = remoteConfig.getString("android_build_version")
                        // Exact string match. A release of "14" matches only a configured "14",
                        // not "14.0".
                        val fuseMatch = Build.VERSION.RELEASE == androidVersion
                        // Follow-my-location is used only when geo blocking is off and the version
                        // matches. With geo blocking on, it is false whatever the version.
                        configureLocationCheckType(!isFuse && fuseMatch)
                    }
                } else {
                    showNoNetwork()
                }
            }
        }
    }

    private fun configureLocationCheckType(uesFollowMyLocation: Boolean) {
        // Without permission, showNextScreen(null) picks the location screen, because
        // isLocationScreenNeeded is then true.
        if (locationPermissionWasGiven()) {
            // The activity is cast to MainActivity, so this fragment only works when hosted there.
            // The listener reports back through isLocationAllowed or hasError.
            if (deviceHasGpsSwitchedOn()) {
                (activity as MainActivity).setLocationListener(
                    this,
                    uesFollowMyLocation
                )
            } else {
                showLocationUnavailable("disabled")
            }
        } else {

            showNextScreen(null)
        }
    }

    fun handleLocationResult(isAllowed: Boolean, popFragmentId: Int?) {
        // Allowed continues onboarding; refused leaves the flow entirely.
        if (isAllowed) {
            showNextScreen(popFragmentId)
        } else {
            startBlockedLocationActivity()
        }
    }

    /**
     * Pops the location screen so the user cannot navigate back to it.
     */
    override fun isLocationAllowed(isAllowed: Boolean) {
        handleLocationResult(isAllowed, OnboardingScreen.LOCATION.fragmentId)
    }

    override fun hasError(error: String?) {
        showLocationUnavailable(error)
    }


    private fun startBlockedLocationActivity() {
        startActivity(Intent(activity, BlockedActivity::class.java))
        // Finishing the host stops Back from returning to onboarding.
        activity?.finish()
    }

    private fun deviceHasGpsSwitchedOn(): Boolean {
        return gPSChecker.gpsIsEnabled()
    }

    private fun locationPermissionWasGiven(): Boolean {
        return permissionManager.checkLocationPermission()
    }

    companion object {
        const val GO_TO_WEB_ACTIVITY = 0
    }
}
