/*
 * Nullable login flag, which Gson reads from the "isLoggedIn" key.
 */
package com.welvator.androidbetfredcore.models

import com.google.gson.annotations.SerializedName

data class PlayerLoginStatus(@SerializedName("isLoggedIn") val isLoggedIn: Boolean? = null)
