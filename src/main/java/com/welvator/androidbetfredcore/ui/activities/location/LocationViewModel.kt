/*
 * Holds the location-check state shared with LocationBaseActivity: the count of received fixes,
 * the cached verdict, and a lastLocation stream driven by a LoadingTrigger. LocationChecker checks
 * each fix against the countries_white_list resource. The verdict is saved through the repository,
 * whose stored data in turn feeds lastLocation.
 */
package com.welvator.androidbetfredcore.ui.activities.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.google.android.gms.location.LocationRequest
import com.welvator.androidbetfredcore.R
import com.welvator.androidbetfredcore.db.LocationModel
import com.welvator.androidbetfredcore.location.LocationChecker
import com.welvator.androidbetfredcore.location.LocationValidationCallback
import com.welvator.androidbetfredcore.models.Resource
import com.welvator.androidbetfredcore.tools.LoadingTrigger
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class LocationViewModel @Inject constructor(private val repo: LocationRepository,
    application: Application
) : AndroidViewModel(application) {
    private val _getLastLocation = LoadingTrigger()
    val lastLocation: LiveData<Resource<LocationModel>> = _getLastLocation.switchMap {
        // When the trigger's second value is 0, a success with null data is emitted without
        // querying the database; the activity's observer ignores null data.
        if(it.second == 0){
            MutableLiveData<Resource<LocationModel>>().apply {
                postValue(Resource.success(null))
            }
        }else{
            repo.getLastLocation()
        }
    }

    /**
     * Incremented for every fix, whether or not its check succeeds; the activity compares it with
     * its own limit.
     */
    var locationUpdateCount = 0
    /**
     * Null until a verdict is delivered; it lets a later listener be answered without new updates.
     */
    var lastLocationAllowed : Boolean? = null

    fun getLastLocationFromDb(){
        _getLastLocation.startLoading()
    }

    fun getLastLocationFromDbFinished(){
        _getLastLocation.stopLoading()
    }

    fun updateCurrentLocation(lastLocation: Location){
        // Counted before the asynchronous check runs, so the limit applies to fixes received
        // rather than to verdicts stored.
        ++locationUpdateCount
        val callback = object : LocationValidationCallback {
            override fun isLocationAllowed(isValid: Boolean) {
                repo.insertLocationUpdate(LocationModel(
                    1,
                    lastLocation.latitude,
                    lastLocation.longitude,
                    isValid,
                    lastLocation.time))
            }

            // Nothing is stored on error, so the observer gets no new verdict for this fix.
            override fun hasError(error: String?) {
                Timber.d( "------>>>>>> LS  There's an error with this location")
            }
        }
        LocationChecker.isInside(
            getApplication(),
            callback,
            R.array.countries_white_list,
            lastLocation.latitude,
            lastLocation.longitude)
    }

    // Either fine or coarse location is enough, as for PermissionManager.checkLocationPermission.
    fun locationPermissionIsApproved() = listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION).any {
        ActivityCompat.checkSelfPermission(getApplication(), it) == PERMISSION_GRANTED
    }

    fun setUpLocationRequest() = LocationRequest.create().apply {
        // Times are given in milliseconds, so 10 seconds becomes 10,000.
        interval = TimeUnit.SECONDS.toMillis(10)
        fastestInterval = TimeUnit.SECONDS.toMillis(30)
        maxWaitTime = TimeUnit.SECONDS.toMillis(10)
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    fun deleteAll(){
        repo.deleteAll()
    }
}
