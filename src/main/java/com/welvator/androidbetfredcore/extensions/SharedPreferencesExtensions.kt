package com.welvator.androidbetfredcore.extensions

import android.content.SharedPreferences
import com.welvator.androidbetfredcore.MainApplication
import com.welvator.androidbetfredcore.enums.Preference
import timber.log.Timber

/**
 * [contains] extension function to provide a default value [Preference] for the wrapped [contains] function.
 *
 * @param pref The preference key to check
 * @return True if contains exists
 */
fun SharedPreferences.contains(pref: Preference): Boolean {
    // Checks the raw key only, so a stored value of any type counts as present.
    return this.contains(pref.key)
}

/**
 * [remove] extension function to provide a default value [Preference] for the wrapped [remove] function.
 *
 * @param pref The preference key to remove
 */
fun SharedPreferences.remove(pref: Preference) {
    // apply() writes asynchronously, so a read straight after sees the in-memory value, not a
    // confirmed disk write.
    with(this.edit()) {
        remove(pref.key)
        apply()
    }
}

/**
 * [getString] extension function to provide a default value [Preference] for the wrapped [getString] function.
 *
 * @param pref The preference key to check
 * @return The preference value [String], by default an [empty] value
 */
fun SharedPreferences.getString(pref: Preference): String? {
    // An Int default is read as a string resource id; if MainApplication.resource is null the
    // fallback becomes null.
    return when(pref.defaultValue) {
        is String -> getString(pref.key, pref.defaultValue as String)
        is Int -> getString(pref.key, MainApplication.resource?.getString(pref.defaultValue as Int))
        else -> {
            // Any other default type skips the stored value entirely and returns an empty string.
            Timber.e("WARNING [$this] extension function [getString] default value was not [String] or [Int], therefore returning value is [empty]")
            ""
        }
    }
}

/**
 * [getBoolean] extension function to provide a default value [Preference] for the wrapped [getBoolean] function.
 *
 * @param pref The preference key to check
 * @return The preference value [Boolean], by default false
 */
fun SharedPreferences.getBoolean(pref: Preference): Boolean {
    // A non-Boolean default never reads the stored value, so this always returns false in that
    // case.
    return when(pref.defaultValue) {
        is Boolean -> getBoolean(pref.key, pref.defaultValue as Boolean)
        else -> {
            Timber.e("WARNING [$this] extension function [getBoolean] default value was not [Boolean], therefore returning value is [false]")
            false
        }
    }
}

/**
 * [getInt] extension function to provide a default value [Preference] for the wrapped [getInt] function.
 *
 * @param pref The preference key to check
 * @return The preference value [Int], by default 0
 */
fun SharedPreferences.getInt(pref: Preference): Int {
    // A non-Int default never reads the stored value, so this always returns 0 in that case.
    return when(pref.defaultValue) {
        is Int ->  getInt(pref.key, pref.defaultValue as Int)
        else -> {
            Timber.e("WARNING [$this] extension function [getInt] default value was not [Int], therefore returning value is [0]")
            0
        }
    }
}

/**
 * [putString] extension function to provide a default value [Preference] for the wrapped [putString] function.
 *
 * @param pref The preference key to put
 * @param value The preference value to add
 */
fun SharedPreferences.putString(pref: Preference, value: String) {
    // apply() commits asynchronously; the value is visible in memory at once.
    with(this.edit()) {
        putString(pref.key, value)
        apply()
    }
}

/**
 * [putBoolean] extension function to provide a default value [Preference] for the wrapped [putBoolean] function.
 *
 * @param pref The preference key to put
 * @param value The preference value to add
 */
fun SharedPreferences.putBoolean(pref: Preference, value: Boolean) {
    with(this.edit()) {
        putBoolean(pref.key, value)
        apply()
    }
}

/**
 * [putInt] extension function to provide a default value [Preference] for the wrapped [putInt] function.
 *
 * @param pref The preference key to put
 * @param value The preference value to add
 */
fun SharedPreferences.putInt(pref: Preference, value: Int) {
    with(this.edit()) {
        putInt(pref.key, value)
        apply()
    }
}
