package com.welvator.androidbetfredcore.tools

import android.location.LocationManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GPSChecker @Inject constructor(private val manager: LocationManager) {

    /**
     * Both providers are read at each check, so a toggle in the location settings is seen when the
     * user comes back.
     */
    private val isNetworkEnabled get() = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    private val isGPSEnabled get() = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    fun gpsIsEnabled(): Boolean {
        return (isNetworkEnabled || isGPSEnabled)
    }
}
