/*
 * Lets callers ask the activity to show a popup or the first-time biometric dialog.
 */
package com.welvator.androidbetfredcore.interfaces

interface ActivityComInterface {
    fun showPopup(notificationText: String)
    fun showFirstTimeBiometricDialog()
}
