/*
 * Receives LocationChecker.isInside results: the allow-list verdict, or an error text.
 */
package com.welvator.androidbetfredcore.location

interface LocationValidationCallback {
    fun isLocationAllowed(isAllowed: Boolean)
    fun hasError(error: String?)
}
