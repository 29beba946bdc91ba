/*
 * Two callbacks: a yes/no location verdict, or a nullable error message.
 */
package com.welvator.androidbetfredcore.location

interface LocationCheckListener {
    fun isLocationAllowed(isAllowed: Boolean)
    fun hasError(error: String?)
}
