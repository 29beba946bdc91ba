package com.pribelix.android.sdk.internal.content.interstitial

import java.util.Comparator

internal class InterstitialRequestComparator {
    companion object : Comparator<InterstitialRequest> {
        override fun compare(o1: InterstitialRequest?, o2: InterstitialRequest?): Int {
            // Null requests compare as equal; lower priority sorts first, and within one placement
            // the higher id sorts first.
            return if (o1?.placement != o2?.placement) {
                // If placements are not equal, order by placement priority
                o1?.placement?.priority?.compareTo(o2?.placement?.priority ?: 0) ?: 0
            } else {
                // value * -1 = swap compared items.
                (o1?.id?.compareTo(o2?.id ?: 0) ?: 0) * -1
            }
        }
    }
}
