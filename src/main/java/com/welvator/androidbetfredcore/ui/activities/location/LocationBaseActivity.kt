/*
 * Decides whether the device's location is allowed and reports the verdict to a registered
 * LocationCheckListener. On resume, or when a listener is set, it observes the view model's
 * lastLocation stream from the database. If permission is granted and GPS is on, it also requests
 * fused location updates. Each fix goes to the view model, which checks it and stores a verdict,
 * and the observer then picks that verdict up. A stored verdict younger than three hours is
 * delivered once and cached; an older one is deleted. After MAXIMUM_LOCATION_CHECKS fixes, updates
 * and observation shut down.
 */
package com.welvator.androidbetfredcore.ui.activities.location

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Looper
import androidx.activity.viewModels
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.welvator.androidbetfredcore.db.LocationModel
import com.welvator.androidbetfredcore.location.LocationCheckListener
import com.welvator.androidbetfredcore.models.Status
import com.welvator.androidbetfredcore.tools.GPSChecker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Three hours in milliseconds: 1000 × 60 × 60 × 3 = 10,800,000.
 */
private const val LOCATION_USE_BY_LIMIT_TIME = 1000 * 60 * 60 * 3L
/**
 * turnOffLocationUpdates raises the count past this limit, so every guard below stays closed
 * afterwards.
 */
private const val MAXIMUM_LOCATION_CHECKS = 2

@AndroidEntryPoint
open class LocationBaseActivity : Hilt_LocationBaseActivity() {

    @Inject
    lateinit var sharedPref: SharedPreferences

    @Inject
    lateinit var gPSChecker: GPSChecker
    /**
     * Gets the verdict at most once, because it is set to null after delivery.
     */
    var fragmentLocationListener: LocationCheckListener? = null
    private val viewModel : LocationViewModel by viewModels()

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback

    override fun onResume() {
        super.onResume()
        // Skipped once two fixes have been counted, so coming back to the activity doesn't restart
        // updates.
        if(viewModel.locationUpdateCount < MAXIMUM_LOCATION_CHECKS)
        startLocationProcess()
    }

    override fun onPause() {
        super.onPause()
        clearLocationClient()

    }

    @SuppressLint("MissingPermission")
    fun startLocationProcess(){
        // Drops any earlier request first, so repeated calls don't stack callbacks.
        clearLocationClient()
        // The observer is set up before the permission check, so a stored verdict can still be
        // delivered when permission is missing.
        setUpDataBaseObserver()
        if(!viewModel.locationPermissionIsApproved()){
            Timber.d( "------>>>>>> LS  Location permission missing")
            return
        }
        if(gpsIsEnabled()){
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            locationRequest = viewModel.setUpLocationRequest()
            setUpClientAndStartUpdates()
        }
    }

    @SuppressLint("MissingPermission")
    private fun setUpClientAndStartUpdates(){
        Timber.d( "------>>>>>> LS starting updates")
        if(viewModel.locationUpdateCount > MAXIMUM_LOCATION_CHECKS){
            return
        }
        // Each fix is handed to the view model, which counts it and stores its verdict; the result
        // reaches the listener through the database observer, not here.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(p0: LocationResult) {
                p0.lastLocation?.let {
                    viewModel.updateCurrentLocation(it)
                }
            }
        }
        fusedLocationClient?.requestLocationUpdates(
            locationRequest, locationCallback, Looper.getMainLooper()
        )
    }


    private fun setUpDataBaseObserver() {
        if(viewModel.locationUpdateCount >= MAXIMUM_LOCATION_CHECKS)
            return
        // Removing earlier observers keeps repeated starts from registering duplicate handlers.
        viewModel.lastLocation.removeObservers(this)
        viewModel.lastLocation.observe(this){
            when(it.status){
                Status.LOADING -> {
                    // ignore
                }
                Status.ERROR -> {
                    // ignore
                }
                Status.SUCCESS -> it.data?.let { loc ->
                    if(locationTimeIsStillValid(loc)) {
                        sendResultAndClearCallback(loc.isAllowed)
                        viewModel.lastLocationAllowed = loc.isAllowed
                        Timber.d( "------>>>>>> LS update received $loc")
                    }else{
                        viewModel.deleteAll()
                    }
                    if(viewModel.locationUpdateCount >= MAXIMUM_LOCATION_CHECKS)
                        turnOffLocationUpdates()
                }
            }
        }
        viewModel.getLastLocationFromDb()
    }

    private fun turnOffLocationUpdates() {
        // Set above the limit so onResume, setUpDataBaseObserver and setUpClientAndStartUpdates
        // all return early from now on.
        viewModel.locationUpdateCount = MAXIMUM_LOCATION_CHECKS + 1
        viewModel.getLastLocationFromDbFinished()
        viewModel.lastLocation.removeObservers(this)
        clearLocationClient()
    }

    private fun clearLocationClient(){
        // The lateinit check avoids reading locationCallback before any updates were requested.
        if(fusedLocationClient != null && ::locationCallback.isInitialized) {
            fusedLocationClient?.removeLocationUpdates(locationCallback)
            fusedLocationClient = null
        }
    }


    private fun sendResultAndClearCallback(isAllowed : Boolean){
        fragmentLocationListener?.isLocationAllowed(isAllowed)
        fragmentLocationListener = null

    }

    fun setLocationListener(listener: LocationCheckListener, override : Boolean = false){
        Timber.d( "------>>>>>> setting new location listener")
        fragmentLocationListener = listener
        // With override true, the listener is told true at once and all location work is skipped.
        if(override){
            sendResultAndClearCallback(override)
            return
        }
        // A verdict already cached in the view model answers the new listener without requesting
        // fresh updates.
        viewModel.lastLocationAllowed?.let {
            sendResultAndClearCallback(it)
            return
        }
        startLocationProcess()
    }

    private fun locationTimeIsStillValid(location: LocationModel): Boolean {
        return location.timeRecorded > System.currentTimeMillis() - LOCATION_USE_BY_LIMIT_TIME
    }

    fun gpsIsEnabled() = gPSChecker.gpsIsEnabled()

}
