package com.welvator.androidbetfredcore.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException
import timber.log.Timber

/**
 * Stateless helper that reverse geocodes a point and matches it against a string array resource.
 */
object LocationChecker {

    /**
     * Checks whether the given coordinates are within the given list of regions
     *
     * @param context
     * @param locationValidationCallback receives the result or the error
     * @param allowListId   the string array resource with the names of place(s) to check the coordinates against
     * @param latitude      the latitude of the point to check
     * @param longitude     the longitude of the point to check
     */
    fun isInside(
        context: Context,
        locationValidationCallback: LocationValidationCallback,
        allowListId: Int,
        latitude: Double,
        longitude: Double
    ) {
        // Geocoder uses the device's default locale, so returned place names follow that language
        // when matched against the allow list.
        val geoCoder = Geocoder(context)

        Timber.d("Checking if geocoder is available: %s", Geocoder.isPresent())

        // Entries are compared with exact, case sensitive equality, so they must match the
        // geocoder's spelling exactly.
        val locations = context.resources.getStringArray(allowListId)

        // Get the closest results for the latitude/longitude coordinates
        @Suppress("DEPRECATION") val addresses: List<Address>?
        try {
            // At most one result is requested, so only the closest address is ever checked.
            addresses = geoCoder.getFromLocation(latitude, longitude, 1)

            // A null result reaches neither callback method, so the caller gets no answer in that
            // case.
            if (addresses != null) {
                //Checks locality, admin area, country name or country code against the allow list, else false
                when (addresses.size) {
                    // An empty result list is reported as an error rather than as not allowed.
                    0 -> locationValidationCallback.hasError("No location coordinates are available to check")
                    else -> {
                        var locationMatch = false
                        // Get the first address (results item)
                        val address = addresses[0]
                        // An empty allow list always yields false.
                        for (location in locations) {
                            // Any one of locality, admin area, country name or country code
                            // matching an entry is enough to allow.
                            if (address.locality != null && address.locality == location ||
                                address.adminArea != null && address.adminArea == location ||
                                address.countryName != null && address.countryName == location ||
                                address.countryCode != null && address.countryCode == location
                            ) {
                                locationMatch = true
                                break
                            }
                        }
                        locationValidationCallback.isLocationAllowed(locationMatch)
                    }
                }
            }
        } catch (e: IOException) {
            // Geocoder throws IOException when the network or backend is unavailable; the message
            // may be null.
            Timber.d("Exception checking region: %s", e.message)
            locationValidationCallback.hasError(e.message)
        }
    }

}
