/*
 * Gives loading state as LiveData pairs: an optional request object and a 1 for on or 0 for off.
 */
package com.welvator.androidbetfredcore.tools

import androidx.lifecycle.MutableLiveData
import kotlin.Pair

class LoadingTrigger : MutableLiveData<Pair<Any?, Int>>() {

    fun sendRequest(request: Any?) {
        // Setting value must happen on the main thread.
        value = Pair(request, LIVEDATA_ON)
    }

    fun startLoading() {
        value = Pair(null, LIVEDATA_ON)
    }

    fun stopLoading() {
        value = Pair(null, LIVEDATA_OFF)
    }

    companion object {
        const val LIVEDATA_ON = 1
        const val LIVEDATA_OFF = 0
    }
}
