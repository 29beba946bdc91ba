/*
 * Sends inbox requests to the server: marking a message deleted or read with a PUT, fetching one
 * message, and synchronising the inbox state page by page. URLs come from urlBuilder, with the app
 * key read from settings on each call. Results go back only through the optional handlers passed
 * in, and the two PUTs report nothing. Synchronisation is a chain of GETs in which each response
 * callback starts the next request. Every request in the chain shares one caller-supplied list
 * that collects messages across pages.
 */
package com.pribelix.android.sdk.internal.content.inbox

import com.pribelix.android.sdk.inbox.InboxMessage
import com.pribelix.android.sdk.internal.log.Logger
import com.pribelix.android.sdk.internal.network.HttpClient
import com.pribelix.android.sdk.internal.network.HttpJSONResponseHandler
import com.pribelix.android.sdk.internal.network.HttpResponseHandler
import com.pribelix.android.sdk.internal.network.PayloadBuilder
import com.pribelix.android.sdk.internal.network.UrlBuilder
import com.pribelix.android.sdk.internal.settings.Settings
import java.io.IOException
import java.io.UnsupportedEncodingException
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

open class InboxService @Inject constructor(
        open val httpClient: HttpClient,
        private val payloadBuilder: PayloadBuilder,
        open val settings: Settings,
        open val urlBuilder: UrlBuilder
) {

    /**
     * Sends {"deleted":true} to the single-message URL. The null handler means no outcome is
     * reported, and encoding or JSON errors are only logged.
     */
    fun deleteInboxMessage(messageId: Long, trackingId: String) {
        try {
            val url = urlBuilder.getInboxGetMessageUrl(messageId, settings.getAppKey(), trackingId)
            val data = JSONObject()
            data.put("deleted", true)
            httpClient.httpPut(url, data, null)
        } catch (e: JSONException) {
            Logger.e(INBOX_LOG_TAG, "JSON Error in DeleteMessage", e)
        } catch (e: UnsupportedEncodingException) {
            Logger.e(INBOX_LOG_TAG, "Encoding Error in DeleteMessage", e)
        }
    }

    /**
     * Same request shape as deleteInboxMessage but with {"read":true}. The tracking id here may be
     * null and is passed to the URL builder as is.
     */
    fun updateMessageReadStatus(messageId: Long, trackingId: String?) {
        try {
            val url = urlBuilder.getInboxGetMessageUrl(messageId, settings.getAppKey(), trackingId)
            val data = JSONObject()
            data.put("read", true)
            httpClient.httpPut(url, data, null)
        } catch (e: JSONException) {
            Logger.e(INBOX_LOG_TAG, "JSON Error in UpdateMessageRead", e)
        } catch (e: UnsupportedEncodingException) {
            Logger.e(INBOX_LOG_TAG, "Encoding Error in UpdateMessageRead", e)
        }
    }

    // Fetches pages recursively until the server reports synchronisation is complete or the page limit is passed
    internal open fun getInboxState(tableHash: String, count: Int, messages: MutableList<JSONObject>, trackingId: String?, getMessagesResponseHandler: GetMessagesResponseHandler?) {
        try {
            val deviceStateUrl = urlBuilder.getInboxGetMessageUrl(settings.getAppKey(), trackingId)
            // Query payload: the last known state hash, plus the app key, tracking id and timezone
            // that payloadBuilder adds.
            val payload = HashMap<Any, Any>()
            payload["stateHash"] = tableHash
            payloadBuilder.insertAppKeyAndTrackingId(payload)
            payloadBuilder.insertTimezone(payload)

            httpClient.httpGet(deviceStateUrl, null, payload, object : HttpResponseHandler {
                override fun onResponse(responseData: String, responseCode: Int) {
                    Logger.d("PribeLix-InboxUtility: ", "GetState Success: $responseData")
                    try {
                        val message = JSONObject(responseData)
                        Logger.d(INBOX_LOG_TAG, "Response String: ${message.getJSONArray("notification")}")

                        val notifcationItemArray = message.getJSONArray("notification")
                        Logger.d(INBOX_LOG_TAG, "Array Length: ${notifcationItemArray.length()}")

                        // A missing state_hash keeps the hash this page was requested with. A
                        // missing synchronisation_complete counts as complete, which ends the
                        // chain.
                        val newTableHash = message.optString("state_hash", tableHash)
                        val syncComplete = message.optBoolean("synchronisation_complete", true)

                        for (i in 0 until notifcationItemArray.length()) {
                            val messageJSON = notifcationItemArray.getJSONObject(i)

                            // Checks each message against everything gathered so far, earlier
                            // pages included, by id. Messages without an id compare as 0, so only
                            // the first such message is kept.
                            var exists = false
                            for (addedMessage in messages) {
                                if (addedMessage.optLong("id") == messageJSON.optLong("id")) {
                                    exists = true
                                    break
                                }
                            }

                            if (!exists) {
                                messages.add(messageJSON)
                            }
                        }

                        // The next page is requested with count + 1. A chain started at count 0
                        // stops after the page sent with count 21, so at most 22 requests.
                        // onSuccess receives the same list object the caller passed in.
                        if (syncComplete || count > 20) {
                            getMessagesResponseHandler?.onSuccess(messages)
                        } else {
                            getInboxState(newTableHash, count + 1, messages, trackingId, getMessagesResponseHandler)
                        }
                    } catch (e: JSONException) {
                        Logger.e(INBOX_LOG_TAG, "GetState Success JSON Error", e)
                        getMessagesResponseHandler?.onFailure("Malformed inbox state from the server: ${e.message}")
                    }
                }

                override fun onError(responseData: String, code: Int) {
                    // A 304 means nothing changed since the sent state hash. It is reported as
                    // success with a null list rather than an empty one.
                    if (code == 304) {
                        Logger.d("No new inbox content from server")
                        getMessagesResponseHandler?.onSuccess(null)
                    } else {
                        Logger.e(INBOX_LOG_TAG, "GetState Error, code: $code, data: $responseData")
                        val errorMessage = "Error occurred while fetching inbox messages. HTTP error code: $code, response: $responseData"
                        getMessagesResponseHandler?.onFailure(errorMessage)
                    }
                }

                // Network IO failures reach the handler as onFailure carrying the exception
                // message.
                override fun onFailure(e: IOException) {
                    Logger.e(INBOX_LOG_TAG, "GetState Failure", e)
                    val errorMessage = "Failure occurred when fetching inbox messages. Error: ${e.message}"
                    getMessagesResponseHandler?.onFailure(errorMessage)
                }
            })
        } catch (e: UnsupportedEncodingException) {
            // Thrown while building the URL, before any request is made. It is only logged, so the
            // handler gets no callback.
            Logger.e(INBOX_LOG_TAG, "GetState UnsupportedEncodingException", e)
        }
    }

    /**
     * Fetches one message by id. It reports either onSuccess with an InboxMessage built from the
     * JSON response, or a bare onFail on every error path.
     */
    internal open fun getInboxMessage(messageId: Long, trackingId: String, inboxMessageResponseHandler: GetInboxMessageResponseHandler?) {
        // If the tracking id cannot be encoded into the URL, the handler fails at once and no
        // request is sent.
        val url = try {
            urlBuilder.getInboxGetMessageUrl(messageId, settings.getAppKey(), trackingId)
        } catch (e: UnsupportedEncodingException) {
            Logger.e("Could not encode tracking id:" + e)
            inboxMessageResponseHandler?.onFail()
            return
        }

        val handler = object : HttpJSONResponseHandler {
            override fun onResponse(response: JSONObject) {
                Logger.d(INBOX_LOG_TAG, "getInboxMessage  Success: $response")

                // Turning the response fields into a message is left to the InboxMessage
                // constructor.
                val message = InboxMessage(response)
                inboxMessageResponseHandler?.onSuccess(message)
            }

            override fun onError(responseData: String, code: Int) {
                Logger.e(INBOX_LOG_TAG, "getInboxMessage Error, code:$code: data: $responseData")
                inboxMessageResponseHandler?.onFail()
            }

            // A JSON parse failure is logged and reported to the caller through onFail.
            override fun onJsonException(jsonException: JSONException) {
                Logger.e(INBOX_LOG_TAG, "getInboxMessage JSONException", jsonException)
                inboxMessageResponseHandler?.onFail()
            }

            override fun onFailure(e: IOException) {
                Logger.e(INBOX_LOG_TAG, "getInboxMessage Error", e)
                inboxMessageResponseHandler?.onFail()
            }
        }

        httpClient.httpGet(url, null, handler)
    }

    companion object {

        /**
         * Tag shared by the log calls in this class that pass one.
         */
        const val INBOX_LOG_TAG = "PribeLix-InboxUtility: "
    }
}
