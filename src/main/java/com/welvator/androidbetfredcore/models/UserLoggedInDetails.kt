/*
 * Maps the capitalised JSON keys UserId and AccountNumber onto lower-camel properties.
 */
package com.welvator.androidbetfredcore.models

import com.google.gson.annotations.SerializedName

/**
 * Both values are strings, and either may be null.
 */
data class UserLoggedInDetails(
    @SerializedName("UserId")
    val userId: String? = null,
    @SerializedName("AccountNumber")
    val accountNumber: String? = null
)
