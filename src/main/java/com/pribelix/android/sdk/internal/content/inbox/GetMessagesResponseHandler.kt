/*
 * Callback for a request returning raw JSON messages or a failure message.
 */
package com.pribelix.android.sdk.internal.content.inbox

import org.json.JSONObject

internal interface GetMessagesResponseHandler {
    fun onSuccess(messages: List<JSONObject>?)
    fun onFailure(message: String)
}
