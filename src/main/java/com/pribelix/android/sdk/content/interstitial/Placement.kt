/*
 * Lists the interstitial placements, each with a numeric priority and a display name. toString
 * returns the display name, and fromString matches it back ignoring case. Priorities start at 5
 * and rise by 5 per entry, and PlacementComparator orders placements by them.
 */
package com.pribelix.android.sdk.content.interstitial

/**
 * Because priority is a var on a shared enum constant, setPriority changes it for every user of
 * that constant until the process ends.
 */
enum class Placement(var priority: Int, private val placement: String) {
    PLACEMENT_APP_OPEN(5, "App Open"),
    PLACEMENT_FEEDBACK(10, "Feedback"),
    PLACEMENT_PUSH_OPEN(15, "Push Open"),
    PLACEMENT_STORE_LAUNCH(20, "Store Launch"),
    PLACEMENT_LOCATION_PROMPT(25, "Location Prompt"),
    PLACEMENT_LOCATION_SETTINGS(30, "Location Settings"),
    PLACEMENT_LOCATION_MANUAL_SETTINGS(35, "Manual Location Settings"),
    PLACEMENT_NOTIFICATION_PROMPT(40, "Notification Prompt"),
    PLACEMENT_NOTIFICATION_MANUAL_SETTINGS(45, "Manual Notification Settings"),
    PLACEMENT_NOTIFICATION_SETTINGS(50, "Notification Settings"),
    PLACEMENT_NOTIFICATION_PROVISIONAL_UPGRADE(55, "Notification Provisional Upgrade"),
    PLACEMENT_1(60, "Placement 1"),
    PLACEMENT_2(65, "Placement 2"),
    PLACEMENT_3(70, "Placement 3"),
    PLACEMENT_4(75, "Placement 4"),
    PLACEMENT_5(80, "Placement 5"),
    PLACEMENT_6(85, "Placement 6"),
    PLACEMENT_7(90, "Placement 7"),
    PLACEMENT_8(95, "Placement 8"),
    PLACEMENT_9(100, "Placement 9"),
    PLACEMENT_A(105, "Placement A"),
    PLACEMENT_B(110, "Placement B"),
    PLACEMENT_C(115, "Placement C"),
    PLACEMENT_D(120, "Placement D"),
    PLACEMENT_E(125, "Placement E"),
    PLACEMENT_F(130, "Placement F");

    fun setPriority(priority: Int): Placement {
        this.priority = priority
        return this
    }

    override fun toString(): String {
        return placement
    }

    companion object {
        fun fromString(placement: String?): Placement? {
            var result: Placement? = null
            if (placement != null) {
                // Scans the entries in declaration order and returns the first whose display name
                // matches ignoring case, so "app open" gives PLACEMENT_APP_OPEN. A null or unknown
                // name gives null.
                for (candidate in values()) {
                    if (placement.equals(candidate.placement, ignoreCase = true)) {
                        result = candidate
                        break
                    }
                }
            }
            return result
        }
    }
}
