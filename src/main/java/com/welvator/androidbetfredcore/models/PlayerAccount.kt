/*
 * Gson model pairing a nullable account ID with a nullable Credential, both optional.
 */
package com.welvator.androidbetfredcore.models

import com.google.gson.annotations.SerializedName

data class PlayerAccount(@SerializedName("AccountId") val accountId: String? = null,
                         @SerializedName("Credential") val credential: Credential? = null)
