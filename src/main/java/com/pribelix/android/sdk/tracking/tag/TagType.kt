/*
 * Enumerates the kinds of tag value, and each constant carries its own text, so STRING gives
 * "string".
 */
package com.pribelix.android.sdk.tracking.tag

/**
 * toString returns the wire value that is sent as the tag's "type".
 */
enum class TagType(private val value: String) {
    STRING("string");

    override fun toString(): String {
        return value
    }
}
