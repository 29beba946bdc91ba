package com.welvator.androidbetfredcore.extensions

/**
 * Extended Kotlin [EMPTY] String companion object value for convenience with [isEmpty] and [isNotEmpty]
 * String functions.
 */
val String.Companion.EMPTY: String
    get() = ""
