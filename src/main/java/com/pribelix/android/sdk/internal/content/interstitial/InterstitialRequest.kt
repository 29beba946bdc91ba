package com.pribelix.android.sdk.internal.content.interstitial

import android.content.Intent
import com.pribelix.android.sdk.content.interstitial.Placement
import java.io.Serializable

/**
 * Class holding details about interstitial request.
 * @param id is just a queue number.
 * @param placement is from which placement interstitial was sent.
 * @param interstitialIntent an intent with html to display.
 */
internal data class InterstitialRequest(
        val id: Long,
        val placement: Placement,
        val interstitialIntent: Intent,
        val callback: InterstitialStateCallback
) : Serializable
