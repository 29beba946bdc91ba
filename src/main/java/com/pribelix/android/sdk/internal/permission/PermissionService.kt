/*
 * Serialises soft opt-in prompts. Each notification or location request is queued, and only the
 * head of the queue is processed at a time. Processing reads the current grant state to choose an
 * interstitial Placement. It then hands that placement to InterstitialService, or skips the
 * request when no placement applies. The head stays queued until finishProcessingRequest polls it,
 * clears the busy flag and starts the next request. Once a placement is queued, only the error
 * callback or an outside call to finishProcessingRequest advances the queue, because the dismissal
 * callback here does nothing.
 */
package com.pribelix.android.sdk.internal.permission

import android.Manifest
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale
import com.pribelix.android.sdk.content.interstitial.Placement
import com.pribelix.android.sdk.internal.content.interstitial.InterstitialRequest
import com.pribelix.android.sdk.internal.content.interstitial.InterstitialService
import com.pribelix.android.sdk.internal.content.interstitial.InterstitialStateCallback
import com.pribelix.android.sdk.internal.log.Logger
import com.pribelix.android.sdk.internal.permission.Permission.LOCATION
import com.pribelix.android.sdk.internal.permission.Permission.NOTIFICATION
import com.pribelix.android.sdk.internal.settings.Settings
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PermissionService @Inject constructor(
    private val interstitialService: InterstitialService,
    private val settings: Settings
) {
    /**
     * The head is the request in progress. Only finishProcessingRequest removes it, never
     * processRequest.
     */
    private val softOptInQueue: Queue<PermissionRequest> = LinkedList()
    /**
     * True from the moment a head request is picked until finishProcessingRequest. It stops a new
     * request from starting processing while another is pending.
     */
    private var isProcessingRequest = false

    fun queueSoftOptInForPermission(
        permissionString: String,
        interstitialIntent: Intent?,
        activity: Activity
    ) {
        // Both location permission strings map to LOCATION. Any other string returns without
        // queueing anything.
        val permissionEnum = when (permissionString) {
            Manifest.permission.POST_NOTIFICATIONS -> NOTIFICATION

            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION -> LOCATION

            else -> null
        } ?: return

        softOptInQueue.add(
            PermissionRequest(
                requestId = System.currentTimeMillis(),
                permission = permissionEnum,
                activity = activity,
                interstitialIntent = interstitialIntent
            )
        )

        // Starts the new request only if nothing is in progress; otherwise it waits in the queue.
        processRequest()
    }

    /**
     * Drops the head whether or not it was shown. Polling an empty queue returns null, and
     * processRequest then finds nothing to do.
     */
    fun finishProcessingRequest() {
        softOptInQueue.poll()
        isProcessingRequest = false
        processRequest()
    }

    private fun processRequest() {
        if (isProcessingRequest) return

        // The request is peeked, not removed, so it stays at the head while its interstitial is
        // pending.
        val request = softOptInQueue.peek() ?: return
        isProcessingRequest = true

        checkPermissionType(request)
    }

    private fun checkPermissionType(request: PermissionRequest) {
        Logger.d("Looking at this permission: ${request.permission}")

        val placement = when (request.permission) {
            NOTIFICATION -> tethraNotifications(request)
            LOCATION -> tethraLocation(request)
        }

        placement?.let {
            val callback = object : InterstitialStateCallback {
                // This request parameter is the InterstitialRequest, not the outer
                // PermissionRequest. Its id is removed from the interstitial queue before this
                // queue moves on.
                override fun onError(request: InterstitialRequest, e: Throwable) {
                    interstitialService.removePlacementFromQueue(request.id)
                    finishProcessingRequest()
                }

                override fun onInterstitialDismissed(request: InterstitialRequest) {}
            }

            interstitialService.addPlacementToQueue(
                requestId = request.requestId,
                placement = it,
                presenterIntent = request.interstitialIntent,
                callback = callback
            )
        } ?: run {
            // A null placement finishes at once, which recurses through processRequest to the next
            // queued request. This happens when the permission is already granted, or for
            // notifications below Android 13.
            finishProcessingRequest()
        }
    }

    private fun tethraNotifications(request: PermissionRequest): Placement? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ActivityCompat.checkSelfPermission(request.activity, POST_NOTIFICATIONS) != PERMISSION_GRANTED -> {
                    // With notifications not granted: if the rationale should be shown, the user
                    // is sent to settings; otherwise the prompt placement is used.
                    when (shouldShowRequestPermissionRationale(request.activity, POST_NOTIFICATIONS)) {
                        true -> Placement.PLACEMENT_NOTIFICATION_SETTINGS
                        false -> Placement.PLACEMENT_NOTIFICATION_PROMPT
                    }
                }
                else -> null
            }
        } else {
            null
        }
    }

    private fun tethraLocation(request: PermissionRequest): Placement? {
        return when {
            // Only fine location is checked, so a coarse-only grant still counts as not granted.
            ActivityCompat.checkSelfPermission(
                request.activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PERMISSION_GRANTED -> {
                when {
                    shouldShowRequestPermissionRationale(
                        request.activity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) -> Placement.PLACEMENT_LOCATION_SETTINGS
                    // Once the location prompt has been shown, settings is chosen even without a
                    // rationale. The prompt placement appears only when fine location is not
                    // granted, no rationale is due and the prompt has never been displayed.
                    settings.hasLocationPromptBeenDisplayed -> Placement.PLACEMENT_LOCATION_SETTINGS
                    else -> Placement.PLACEMENT_LOCATION_PROMPT
                }
            }
            else -> null
        }
    }

}
