/*
 * Shows a loading screen, then runs start-up steps in a coroutine on the main dispatcher. It runs
 * the preference migrator, sets up the Facebook SDK if consent is stored, and checks for a rooted
 * device, which shows an alert through MainActivity. Otherwise it continues through either a URL
 * switcher form that saves test settings or a fixed delay. Both paths end in progressToNextScreen,
 * whose location check reports back through isLocationAllowed. onDestroyView cancels pending
 * coroutines and then clears the binding.
 */
package com.welvator.androidbetfredcore.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.databinding.FragmentSplashBinding
import com.welvator.androidbetfredcore.enums.Preference
import com.welvator.androidbetfredcore.extensions.getBoolean
import com.welvator.androidbetfredcore.extensions.getString
import com.welvator.androidbetfredcore.extensions.putBoolean
import com.welvator.androidbetfredcore.extensions.putString
import com.welvator.androidbetfredcore.tools.PreferenceMigrator
import com.welvator.androidbetfredcore.tools.rootedDeviceDetected
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    /**
     * Injected by Hilt when the fragment attaches, so it is set before startInitialSetUp runs.
     */
    @Inject
    lateinit var prefMigrator: PreferenceMigrator

    private var _binding: FragmentSplashBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Main.immediate makes launch start at once on the main thread up to the first suspension; the
     * scope is not tied to the lifecycle, so it is cancelled by hand.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSplashBinding.inflate(inflater, container, false)
        binding.loadingContainer.loadingInfoTextview.text = getString(R.string.checking_location)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels before nulling the binding, so a delay that would resume after the view is gone
        // cannot reach binding!!. cancelChildren leaves the scope usable if the view is created
        // again.
        coroutineScope.coroutineContext.cancelChildren()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startInitialSetUp()
    }

    private fun startInitialSetUp() {
        coroutineScope.launch {

            // Runs before the consent flag is read, so that read happens after migration.
            prefMigrator.checkStatus()

            if (sharedPref.getBoolean(Preference.FACEBOOK_CONSENT_GRANTED)) {
                setupFacebookSDK()
            }

            // The rooted branch never calls progressToNextScreen, and the cast assumes the host
            // activity is MainActivity.
            if (rootedDeviceDetected()) {
                (activity as MainActivity).displayRootedAlertDialog()
            } else {
                // The URL switcher is only offered in develop and test builds
                if ("_productionSSports".contains("_develop")
                    || "_productionSSports".contains("_test")
                ) {
                    showUrlSwitcher()
                } else {
                    // Suspends for two seconds without blocking the main thread, and is cancelled
                    // if the view is destroyed first.
                    delay(SPLASH_DELAY)
                    progressToNextScreen()
                }
            }

        }
    }

    private fun showUrlSwitcher() {

        // Prefills the field with the last saved test URL.
        val url = sharedPref.getString(Preference.CUSTOM_TEST_URL)

        with(binding) {
            urlEdittext.setText(url)
            urlSwitcherContainer.visibility = View.VISIBLE
            urlLaunchButton.setOnClickListener {
                // The switch states are saved on every tap, even when the URL field is empty; only
                // a non-empty URL is saved and moves on.
                sharedPref.putBoolean(
                    Preference.CUSTOM_TEST_MIGRATION_COOKIE,
                    migrationCookieSwitch.isChecked
                )
                sharedPref.putBoolean(
                    Preference.CUSTOM_TEST_MIGRATION_FLOW,
                    migrationTestSwitch.isChecked
                )
                with(binding.urlEdittext) {
                    if (text.isNotEmpty()) {
                        sharedPref.putString(Preference.CUSTOM_TEST_URL, text.toString())
                        progressToNextScreen()
                    }
                }
            }
        }
    }

    // The location check decides the next screen; without the permission it moves straight on.
    private fun progressToNextScreen() {
        startLocationCheck(binding.loadingContainer.root)
    }

    /**
     * Receives the location check's result and forwards it with null as the second argument.
     */
    override fun isLocationAllowed(isAllowed: Boolean) {
        handleLocationResult(isAllowed, null)
    }

    companion object {
        /**
         * In milliseconds.
         */
        private const val SPLASH_DELAY = 2000L
    }

}
