package com.welvator.androidbetfredcore.tools

import android.location.LocationManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GPSChecker @Inject constructor(private val manager: LocationManager) {

    /**
     * Both providers are read once at construction, and the class is a singleton, so later toggles
     * are not seen until the app restarts.
     */
    private val isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    private val isGPSEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    fun gpsIsEnabled(): Boolean {
        return (isNetworkEnabled || isGPSEnabled)
    }
}
