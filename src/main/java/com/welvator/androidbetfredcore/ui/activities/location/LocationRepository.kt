/*
 * Wraps LocationDao so that writes run on the disk IO executor and the latest stored location is
 * exposed as a Resource stream. getLastLocation emits a loading value first, then republishes each
 * DAO emission as success, which may carry null data when nothing is stored.
 */
package com.welvator.androidbetfredcore.ui.activities.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.welvator.androidbetfredcore.db.LocationDao
import com.welvator.androidbetfredcore.db.LocationModel
import com.welvator.androidbetfredcore.models.Resource
import com.welvator.androidbetfredcore.tools.AppExecutors
import javax.inject.Inject

class LocationRepository @Inject constructor(
    private val executors: AppExecutors,
    private val locationDao: LocationDao
) {

    fun insertLocationUpdate(locationModel: LocationModel){
        executors.diskIO().execute {
            locationDao.insert(locationModel)
        }
    }

    fun getLastLocation(): LiveData<Resource<LocationModel>>{
        val result = MediatorLiveData<Resource<LocationModel>>()
        result.postValue(Resource.loading(null))

        val source = locationDao.getLastLocation(1)
        result.addSource(source){ data ->
            executors.diskIO().execute {
                // postValue is used because this runs off the main thread.
                result.postValue(Resource.success(data))
            }
        }
        return result
    }

    fun deleteAll(){
        executors.diskIO().execute {
            locationDao.deleteAll()
        }
    }

}
