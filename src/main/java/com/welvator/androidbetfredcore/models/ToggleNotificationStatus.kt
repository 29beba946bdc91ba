/*
 * Maps the JSON key "notifications" onto the property isNotificationsOn.
 */
package com.welvator.androidbetfredcore.models

import com.google.gson.annotations.SerializedName

/**
 * Null means the flag was absent from the JSON.
 */
data class ToggleNotificationStatus(
    @SerializedName("notifications")
    val isNotificationsOn: Boolean? = null
)
