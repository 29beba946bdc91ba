/*
 * Callback for a request that yields a single inbox message or failure.
 */
package com.pribelix.android.sdk.internal.content.inbox

import com.pribelix.android.sdk.inbox.InboxMessage

internal interface GetInboxMessageResponseHandler {
    fun onSuccess(inboxMessage: InboxMessage)
    fun onFail()
}
