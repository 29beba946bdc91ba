package com.pribelix.android.sdk.inbox

import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.pribelix.android.sdk.internal.config.ConfigService
import com.pribelix.android.sdk.internal.content.inbox.DatabaseHandler
import com.pribelix.android.sdk.internal.content.inbox.GetInboxMessageResponseHandler
import com.pribelix.android.sdk.internal.content.inbox.GetMessagesResponseHandler
import com.pribelix.android.sdk.internal.content.inbox.InboxInfo
import com.pribelix.android.sdk.internal.content.inbox.InboxService
import com.pribelix.android.sdk.internal.log.Logger
import com.pribelix.android.sdk.internal.settings.Settings
import com.pribelix.android.sdk.internal.tracking.event.EventService
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class InboxUtility @Inject constructor(
    protected var context: Context,
    protected var inboxInfo: InboxInfo,
    protected var settings: Settings,
    protected var inboxService: InboxService,
    protected var configService: ConfigService,
    protected var eventService: EventService
) {
    /**
     * A single worker thread runs syncs one at a time, so a second request waits for the first to
     * finish. trackingIdFromLastSync is only read and written on this thread.
     */
    private val syncService: ExecutorService = Executors.newFixedThreadPool(1)
    private var trackingIdFromLastSync: String? = null

    fun getMessagesFromPribeLix(responseHandler: InboxMessagesResponseHandler?, forceGetMessagesFromServer: Boolean = false) {
        // The tracking id is read on the caller's thread before queueing. A queued sync keeps the
        // id that was current when it was requested, even if the id changes before the sync runs.
        val trackingId = settings.getTrackingId()
        syncService.execute { getMessagesFromPribeLixAsync(responseHandler, trackingId, forceGetMessagesFromServer) }
    }

    // Method to handle syncing to ensure it doesn't happen too often.
    protected open fun isReturningLocalDatabaseResult(trackingId : String) : Boolean {
        // Local data is reused only when the id matches the last completed sync and that sync is
        // recent enough. A different id always goes to the server.
        if (trackingId == trackingIdFromLastSync) {
            val lastSyncDate = settings.inboxSyncDate
            if(lastSyncDate != null){
                val configFetchTimeLimit = configService.integerValue(ConfigService.ConfigServiceType.INBOX, "sync_time_limit_s", 60)
                // This is integer division, so partial seconds are dropped. With a limit of 60, a
                // sync 59.9 s ago counts as 59 and still returns local data; one 60 s ago does
                // not.
                val secondsSinceLastFetch = (Date().time - lastSyncDate.time)/1000
                return secondsSinceLastFetch < configFetchTimeLimit
            }
        }
        return false
    }

    // Answers the handler, on the main thread, from the local database.
    private fun returnLocalDatabaseResult(responseHandler: InboxMessagesResponseHandler?, trackingId: String) {
        if (responseHandler != null) {
            val databaseHandler = DatabaseHandler(context)
            val messages  = databaseHandler.getAllMessages(trackingId)

            var displayMessage : InboxMessage? = null
            val inboxDeepLinkId = settings.inboxDeepLinkId

            if(!inboxDeepLinkId.isNullOrBlank()) {
                for (message in messages) {
                    var currentInboxDeepLinkId: String? = try {
                        message.metadata?.getString("ol_ac_id")
                    } catch (e: JSONException) {
                        // No Creative Action for Current Message - Do Nothing
                        null
                    }

                    if (currentInboxDeepLinkId == settings.inboxDeepLinkId) {
                        displayMessage = message
                        break
                    }
                }
            }

            databaseHandler.close()
            //Return things on the Main thread
            Handler(Looper.getMainLooper()).post(Runnable { responseHandler.onSuccess(messages, displayMessage) })
        }
    }

    // Gets the latest inbox states and messages from the server and adds/updates database
    private fun getMessagesFromPribeLixAsync(responseHandler: InboxMessagesResponseHandler?, trackingId: String, forceGetMessagesFromServer: Boolean) {
        val isReturningLocalDatabaseResult = isReturningLocalDatabaseResult(trackingId)

        if(isReturningLocalDatabaseResult && !forceGetMessagesFromServer) {
            returnLocalDatabaseResult(responseHandler, trackingId)
            return
        }

        // The sync thread blocks until this latch is released. That happens after the handler has
        // been given results, when there is no handler, or in onFailure. Every path that finishes
        // a sync must count it down once.
        val syncLatch = CountDownLatch(1)
        // The hash summarises the local table for this tracking id. It is sent with the state
        // request and sent as an empty string when no MD5 hash could be made.
        val hashString = getTableHash(trackingId)

        Logger.d("DB Hash is: $hashString")

        //Syncs the server state into the database, removing messages the server no longer has and adding new ones, then returns the database contents.
        val getMessagesResponseHandler: GetMessagesResponseHandler = object : GetMessagesResponseHandler {
            override fun onSuccess(serverMessagePayload: List<JSONObject>?) {
                // 304 Not Modified: nothing changed on the server, so the local database answers.
                if (serverMessagePayload == null) {
                    returnLocalDatabaseResult(responseHandler, trackingId)
                    syncLatch.countDown()
                    return
                }
                Logger.e("Messages from the server", "got " + serverMessagePayload.size + " messages from the server")

                DatabaseHandler(context).use { databaseHandler ->
                    //We first need to get a list of all of the remote ids held in the DB.
                    val remoteIdsFromDB = databaseHandler.getAllRemoteIds(trackingId)

                    val messagesMarkedForDeletion = JSONObject()

                    //Download and add or update the messages.
                    val messageDownloadLatch = CountDownLatch(serverMessagePayload.size)
                    for (jsonObject in serverMessagePayload) {
                        // This removes every id the server still lists from remoteIdsFromDB, so
                        // the loop below sees only ids the server no longer has.
                        handleMessageFromServer(databaseHandler, remoteIdsFromDB, messagesMarkedForDeletion, jsonObject, messageDownloadLatch)
                    }

                    // Loop through the remaining DB Remote Ids and delete them, the server no longer has them.
                    for (remoteId in remoteIdsFromDB) {
                        // Ids left here are in the database but not in the server payload, so they
                        // are deleted locally.
                        val toBeDeletedLocalId = databaseHandler.getMessageUsingRemoteId(remoteId!!, trackingId)
                        databaseHandler.deleteMessage(toBeDeletedLocalId)
                    }

                    // Send messages back via responseHandler once the message downloads have finished.
                    if (responseHandler != null) {
                        //Can get on the main thread, so this is a workaround to ensure we don't block the customer app.
                        val isOnMainThread = Looper.getMainLooper() === Looper.myLooper()
                        //If on main thread wait for the downloads in a background task
                        if (isOnMainThread) {
                            (object : AsyncTask<Void?, Void?, Int?>() {
                                override fun doInBackground(vararg voids: Void?): Int? {
                                    // Wait for MessageDownloadLatch to finish up first, max 30 seconds
                                    try {
                                        // The wait is capped at 30 seconds. If some downloads have
                                        // not finished by then, the results are read anyway and
                                        // may leave those messages out.
                                        messageDownloadLatch.await(30, TimeUnit.SECONDS)
                                    } catch (e: InterruptedException) {
                                        //InterruptedException thrown when getting all messages
                                    }
                                    return 0
                                }

                                override fun onPostExecute(integer: Int?) {
                                    super.onPostExecute(integer)
                                    val localDatabaseHandler = DatabaseHandler(context)

                                    val messages  = localDatabaseHandler.getAllMessages(trackingId)
                                    var displayMessage : InboxMessage? = null
                                    val inboxDeepLinkId = settings.inboxDeepLinkId

                                    if(!inboxDeepLinkId.isNullOrBlank()){
                                        for (message in messages) {
                                            var currentInboxDeepLinkId: String? = try {
                                                message.metadata?.getString("ol_ac_id")
                                            } catch (e: JSONException) {
                                                // No Creative Action for Current Message - Do Nothing
                                                null
                                            }

                                            if (currentInboxDeepLinkId == settings.inboxDeepLinkId) {
                                                displayMessage = message
                                                break
                                            }
                                        }
                                    }

                                    // The database is read only after the downloads, so newly
                                    // added messages are included.
                                    responseHandler.onSuccess(messages, displayMessage)

                                    localDatabaseHandler.close()
                                    syncLatch.countDown() //Decrement syncLatch
                                }
                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                        } else {  // Not on the main thread, execute everything directly.
                            // Wait for MessageDownloadLatch to finish up first, max 30 seconds
                            try {
                                // This branch is already off the main thread, so it can wait
                                // inline. The handler is then called on this thread, not posted to
                                // the main thread.
                                messageDownloadLatch.await(30, TimeUnit.SECONDS)
                            } catch (e: InterruptedException) {
                                //InterruptedException thrown when getting all messages
                            }

                            val localDatabaseHandler = DatabaseHandler(context)
                            val messages  = localDatabaseHandler.getAllMessages(trackingId)
                            var displayMessage : InboxMessage? = null
                            val inboxDeepLinkId = settings.inboxDeepLinkId

                            if(!inboxDeepLinkId.isNullOrBlank()) {
                                for (message in messages) {
                                    var currentInboxDeepLinkId: String? = try {
                                        message.metadata?.getString("ol_ac_id")
                                    } catch (e: JSONException) {
                                        // No Creative Action for Current Message - Do Nothing
                                        null
                                    }

                                    if (currentInboxDeepLinkId == settings.inboxDeepLinkId) {
                                        displayMessage = message
                                        break
                                    }
                                }
                            }

                            responseHandler.onSuccess(messages, displayMessage)

                            localDatabaseHandler.close()
                            syncLatch.countDown()  //Decrement syncLatch
                        }
                    } else { //responseHandler is null, return now so Await doesn't wait forever.
                        // Without a handler nothing else releases syncLatch, so it is counted down
                        // here.
                        syncLatch.countDown()
                    }

                    //Store the flagged for deletion list.
                    inboxInfo.setFlaggedDeletions(messagesMarkedForDeletion, trackingId)
                }
            }

            override fun onFailure(message: String) {
                responseHandler?.onFailure(message)
                syncLatch.countDown()
            }

            //Handles a message from the server.
            private fun handleMessageFromServer(databaseHandler: DatabaseHandler, remoteIdsFromDB: MutableList<Long>, messagesMarkedForDeletion: JSONObject, jsonObject: JSONObject, messageDownloadLatch: CountDownLatch) {
                var shouldDecrementDownloadCount = true
                try {
                    //Check if there is a message in the DB with that remote-id
                    val remoteId = jsonObject.getLong("id")
                    val messageFromDB = databaseHandler.getMessageUsingRemoteId(remoteId, trackingId)

                    //if we don't have it, then insert it.
                    if (messageFromDB == null) {
                        // The user deleted this message locally, but the server still lists it.
                        // The delete is sent again instead of downloading the message back into
                        // the inbox.
                        if (inboxInfo.isFlaggedForDeletion(remoteId, trackingId)) {
                            inboxService.deleteInboxMessage(remoteId, trackingId)
                            messagesMarkedForDeletion.put(remoteId.toString(), true)
                        } //otherwise download it; the latch is decremented when the download finishes.
                        else {
                            // The download callback counts this message down, so the shared
                            // countdown below is skipped for it.
                            shouldDecrementDownloadCount = false
                            inboxService.getInboxMessage(remoteId, trackingId, object : GetInboxMessageResponseHandler {
                                override fun onFail() {
                                    // A failed download still counts down, so the 30-second wait
                                    // is not held up by it.
                                    messageDownloadLatch.countDown()
                                }

                                override fun onSuccess(message: InboxMessage) {
                                    try {
                                        DatabaseHandler(context).use { databaseHandler -> databaseHandler.addMessage(message, trackingId) }
                                    } finally {
                                        messageDownloadLatch.countDown()
                                    }
                                }
                            })
                        }
                    } else {
                        //Remove this message from the ids from the database. It means we've seen it, and it doesn't need to be deleted.
                        remoteIdsFromDB.remove(messageFromDB.messageId)

                        //Ensure that the inbox API has the correct read status for the message.
                        val read = jsonObject.getInt("read")
                        // A non-zero read flag from the server marks the local copy read. If the
                        // server says unread but the device has it read, the read status is pushed
                        // to the server.
                        if (read != 0) {
                            databaseHandler.setMessageAsRead(messageFromDB)
                        } else if (messageFromDB.isReadStatus) { //telling the server the message was read on the device.
                            inboxService.updateMessageReadStatus(remoteId, trackingId)
                        }
                    }

                    //Decrement count so that we send back data to the inbox when the messageDownloadLatch is cleared.
                    if (shouldDecrementDownloadCount) {
                        // If a JSONException occurs before this line, the message is never counted
                        // down, and the wait then runs to its 30-second limit.
                        messageDownloadLatch.countDown()
                    }
                } catch (e : JSONException) {
                    Logger.e("PribeLix-InboxUtility: ", "JSON Error in GetState", e)
                }

            }
        }

        // Perform Get State call
        inboxService.getInboxState(hashString ?: "", 0, ArrayList<JSONObject>(), trackingId, getMessagesResponseHandler)

        try {
            syncLatch.await()
        } catch (e: InterruptedException) {
            Logger.w("InterruptedException thrown when getting the Inbox state:$e")
        }

        /*
         * Since we have either been successful in obtaining the messages from the server, or
         * failed and thus will be returning a result from the local database, we can now set the
         * sync date
         */
        settings.setInboxSyncDate(Date())
        trackingIdFromLastSync = trackingId
    }

    // Marks message for deletion, notifies server and deletes message from database
    fun deleteMessageFromDB(inboxMessage: InboxMessage) {
        val trackingId = settings.getTrackingId()

        // The server is told first, then the local row is removed. The id is then flagged, so a
        // later sync that still sees it on the server resends the delete.
        val databaseHandler = DatabaseHandler(context)
        inboxService.deleteInboxMessage(inboxMessage.messageId, trackingId)
        databaseHandler.deleteMessage(inboxMessage)
        databaseHandler.close()
        inboxInfo.flagForDeletion(inboxMessage.messageId, trackingId)
        eventService.registerEvent("Delete", "Rich Message Deleted", inboxMessage.phash)
    }

    // Opens the message without an alternate source
    fun openMessage(message: InboxMessage) {
        openMessage(message, null)
    }

    // Opens the message, with the alternate source used in the logged event name
    fun openMessage(message: InboxMessage, alternateSource: String?) {
        inboxService.updateMessageReadStatus(message.messageId, settings.getTrackingId())

        val eventStatus : String
        val eventType : String
        // A null source gives an empty prefix, which leaves two spaces: "Rich  Message Opened". A
        // source of "Push" gives "Rich Push Message Opened".
        val eventPrefix : String = alternateSource ?: ""

        // The read flag is checked before the message is marked read below. The first open logs
        // "Read" and later opens log "Re-Read".
        if (message.isReadStatus) {
            eventStatus = "Rich $eventPrefix Message Re-Read"
            eventType = "Re-Read"
        } else {
            eventStatus = "Rich $eventPrefix Message Opened"
            eventType = "Read"
        }

        // Store current engagement pHash event
        settings.phash = message.phash

        // log the event - either open or re open
        eventService.registerEvent(eventType, eventStatus)
        val databaseHandler = DatabaseHandler(context)
        val rows = databaseHandler.setMessageAsRead(message)
        databaseHandler.close()

        // The in-memory flag is set only when the database row was actually updated.
        if (rows > 0) {
            message.isReadStatus = true
        }
    }

    fun getMessageForDisplay(messageId: Int): InboxMessage? {
        // Get the message from the database.
        val databaseHandler = DatabaseHandler(context)
        val inboxMessage = databaseHandler.getMessage(messageId)
        databaseHandler.close()
        return inboxMessage
    }

    fun getLatestMessageId(): Int {
        // Get the latest message and mark it as read.
        val databaseHandler = DatabaseHandler(context)
        // Despite its name, this call also marks the latest message as read.
        val messageFromPribeLixDb = databaseHandler.getLatestMessage(settings.getTrackingId())
        if (messageFromPribeLixDb == null) {
            databaseHandler.close()
            Logger.w("No messages found for current tracking ID - returning -1")
            // -1 means there is no message for the current tracking id. Callers must check for it
            // before using the value as a database id.
            return -1
        }
        databaseHandler.setMessageAsRead(messageFromPribeLixDb)
        databaseHandler.close()
        return messageFromPribeLixDb.localDbId
    }

    //Removes any messages from the internal database that has expired.
    fun removeExpiredMessages() {
        val databaseHandler = DatabaseHandler(context)
        databaseHandler.deleteAllExpiredMessages(settings.getTrackingId())
        databaseHandler.close()
    }

    fun getAll(): List<InboxMessage> {
        val databaseHandler = DatabaseHandler(context)
        val messagesFromDb = databaseHandler.getAllMessages(settings.getTrackingId())
        databaseHandler.close()
        return messagesFromDb
    }

    //The hash comes out of the database.
    fun getTableHash(): String? {
        val trackingId = settings.getTrackingId()
        return getTableHash(trackingId)
    }

    //The hash comes out of the database.
    private fun getTableHash(trackingId: String): String? {
        val databaseHandler = DatabaseHandler(context)
        val getStateObject = databaseHandler.getAllForHash(trackingId)
        databaseHandler.close()
        Logger.d("PribeLix-InboxUtility: ", "GetState JSON String: $getStateObject")

        // The hash is taken over the JSON string form of the table state. It is null when MD5 is
        // unavailable.
        return md5(getStateObject.toString())
    }

    //Gets the unread count for the current tracking id.
    fun getUnreadCount(): Int {
        val databaseHandler = DatabaseHandler(context)
        val unreadCount = databaseHandler.getUnreadCount(settings.getTrackingId())
        databaseHandler.close()
        return unreadCount
    }

    private fun md5(s: String): String? {
        try {
            // Create MD5 Hash
            val digest = MessageDigest
                    .getInstance("MD5")
            digest.reset()
            // toByteArray uses UTF-8 here, so the same table contents always give the same hash.
            digest.update(s.toByteArray())

            val messageDigest = digest.digest()

            val length = messageDigest.size
            // Each byte becomes exactly two lowercase hex characters, with leading zeros kept. For
            // example, 0x0A becomes "0a" and 0xA3 becomes "a3", so a 16-byte MD5 digest gives 32
            // characters.
            val hexString = StringBuilder(length shl 1)
            var i = 0
            while (i < length) {
                // The and and shr operators are applied left to right: the byte is masked to its
                // high four bits, then shifted down. The mask also removes the sign extension from
                // toInt, so negative bytes still give 0–f.
                hexString.append(Character.forDigit(messageDigest[i].toInt() and 0xf0 shr 4, 16))
                hexString.append(Character.forDigit(messageDigest[i].toInt() and 0x0f, 16))
                i++
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            Logger.e("PribeLix-InboxUtility: ", "Error Generating MD5", e)
        }
        return null
    }
}
