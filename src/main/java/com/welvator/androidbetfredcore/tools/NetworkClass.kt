/*
 * Returns false when there is no active network or no capabilities for it; otherwise returns
 * whether that network has the internet capability.
 */
package com.welvator.androidbetfredcore.tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

/**
 * Answers whether the device has a network that reaches the internet.
 */
class NetworkClass @Inject constructor(private val context: Context) {

    fun hasInternetConnection(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // The capability is declared by the network, not verified, so a network behind a sign-in
        // page still yields true.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
