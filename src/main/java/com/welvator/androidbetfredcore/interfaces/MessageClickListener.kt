/*
 * Receives taps on an in-app inbox message, or on home.
 */
package com.welvator.androidbetfredcore.interfaces

import com.optimove.android.optimobile.InAppInboxItem

interface MessageClickListener {
    fun onMessageClick(message: InAppInboxItem)
    fun onHomeClick()
}
