/*
 * Holds a nullable username, which Gson maps to the "Username" key.
 */
package com.welvator.androidbetfredcore.models

import com.google.gson.annotations.SerializedName

data class Credential(@SerializedName("Username") val username: String? = null)
