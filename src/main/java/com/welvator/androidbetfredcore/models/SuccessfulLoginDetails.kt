/*
 * Maps four camel-case JSON keys onto nullable properties, each defaulting to null when missing.
 */
package com.welvator.androidbetfredcore.models

import com.google.gson.annotations.SerializedName

/**
 * Properties are var, so the object can be changed after parsing, and equality compares all four.
 */
data class SuccessfulLoginDetails(
    @SerializedName("autoLoginEnabled")
    var autoLoginEnabled: Boolean? = null,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("rememberUsername")
    var rememberUsername: Boolean? = null,

    @SerializedName("username")
    var username: String? = null

)
