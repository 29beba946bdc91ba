/*
 * Wraps one PlayerAccount, read from the JSON key "PlayerAccount".
 */
package com.welvator.androidbetfredcore.models

import com.google.gson.annotations.SerializedName

/**
 * Null when that key is missing.
 */
data class UserRegistrationData(
    @SerializedName("PlayerAccount")
    val playerAccount: PlayerAccount? = null
)
