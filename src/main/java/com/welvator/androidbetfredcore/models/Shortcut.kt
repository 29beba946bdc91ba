/*
 * Immutable value holding an id, two labels, an icon resource and URL.
 */
package com.welvator.androidbetfredcore.models

data class Shortcut(
    val id: String,
    val shortLabel: String,
    val longLabel: String,
    val iconResourceId: Int,
    val urlString: String
)
