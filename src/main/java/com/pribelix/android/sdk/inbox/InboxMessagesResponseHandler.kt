/*
 * Callback that receives fetched inbox messages with an optional deep-link message, or failure
 * text.
 */
package com.pribelix.android.sdk.inbox

interface InboxMessagesResponseHandler {
    fun onSuccess(messages: List<InboxMessage>, deepLinkMessage: InboxMessage?)
    fun onFailure(message: String)
}
