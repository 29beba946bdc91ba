/*
 * Exposes the Optimove in-app inbox to the UI through LiveData, gated by the OPTIMOVE_ENABLED
 * preference. When the preference is true at construction, init installs a deep link handler and
 * loads the inbox items once; otherwise it only posts false to isOptimoveEnabled. Message clicks
 * go to the Optimove singleton, while home clicks and deep links from message buttons reach
 * observers as LiveData values.
 */
package com.welvator.androidbetfredcore.ui.fragments

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.optimove.android.optimobile.InAppInboxItem
import com.optimove.android.optimobile.OptimoveInApp
import com.welvator.androidbetfredcore.enums.Preference
import com.welvator.androidbetfredcore.interfaces.MessageClickListener
import com.welvator.androidbetfredcore.tools.DeeplinkDataExtractor
import javax.inject.Inject

class MessageInboxViewModel @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : ViewModel(),
    MessageClickListener {

    private val _messageList = MutableLiveData<List<InAppInboxItem>>()
    val messageList: LiveData<List<InAppInboxItem>>
        get() = _messageList

    private val _isOptimoveEnabled = MutableLiveData<Boolean>()
    val isOptimoveEnabled: LiveData<Boolean>
        get() = _isOptimoveEnabled

    /**
     * Carries Unit purely as an event; LiveData replays the last value to a new observer, so a
     * re-subscribing observer sees a past click again.
     */
    private val _isHomeButtonClicked = MutableLiveData<Unit>()
    val isHomeButtonClicked: LiveData<Unit>
        get() = _isHomeButtonClicked

    private val _deeplinkURL = MutableLiveData<String>()
    val deeplinkURL: LiveData<String>
        get() = _deeplinkURL

    /**
     * The preference defaults to false, so a missing key disables inbox handling.
     */
    init {
        when (sharedPreferences.getBoolean(Preference.OPTIMOVE_ENABLED.key, false)) {
            true -> {
                initOptimoveInAppHandling()
                fetchMessages()
            }

            false -> _isOptimoveEnabled.postValue(false)
        }
    }

    private fun fetchMessages() {
        val messages = OptimoveInApp.getInstance().inboxItems
        // postValue delivers on the main thread later; the list is read only here, so it is a
        // snapshot taken at construction.
        _messageList.postValue(messages)
    }

    override fun onMessageClick(message: InAppInboxItem) {
        OptimoveInApp.getInstance().presentInboxMessage(message)
        OptimoveInApp.getInstance().markAsRead(message)
    }

    override fun onHomeClick() {
        _isHomeButtonClicked.value = Unit
    }

    private fun initOptimoveInAppHandling() =
        when (sharedPreferences.getBoolean(Preference.OPTIMOVE_ENABLED.key, false)) {
            true -> {
                OptimoveInApp.getInstance()
                    .setDeepLinkHandler { _, button ->
                        val deeplink = DeeplinkDataExtractor.extractDeepLinkURL(button)
                        if (deeplink.isNotEmpty()) {
                            _deeplinkURL.postValue(deeplink)
                        }
                    }
            }

            false -> Unit
        }
}
