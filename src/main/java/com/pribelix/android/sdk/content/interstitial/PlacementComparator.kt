/*
 * Orders placements by priority; a null first argument compares as equal, and a null second one
 * counts as 0.
 */
package com.pribelix.android.sdk.content.interstitial

class PlacementComparator {

    companion object : Comparator<Placement?> {
        override fun compare(p1: Placement?, p2: Placement?): Int {
            return p1?.priority?.compareTo(p2?.priority ?: 0) ?: 0
        }
    }
}
