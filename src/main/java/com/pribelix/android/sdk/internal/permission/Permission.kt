/*
 * Names the two permission kinds the SDK can request and converts them to and from lower-case
 * strings. fromString returns null for null or any other string.
 */
package com.pribelix.android.sdk.internal.permission

internal enum class Permission {
    NOTIFICATION, LOCATION;

    override fun toString(): String {
        return when (this) {
            NOTIFICATION -> "notification"
            LOCATION -> "location"
        }
    }

    companion object {
        fun fromString(value: String?): Permission? = when (value) {
            "notification" -> NOTIFICATION
            "location" -> LOCATION
            else -> null
        }
    }
}
