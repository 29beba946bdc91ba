/*
 * Reads one camel-case JSON key, playerId, as a nullable string.
 */
package com.welvator.androidbetfredcore.models

import com.google.gson.annotations.SerializedName

data class UserRegistrationV3(
    @SerializedName("playerId")
    val playerId: String? = null
)
