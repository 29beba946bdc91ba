/*
 * Stores inbox messages in one SQLite table, scoped by tracking id, and converts between table
 * rows and InboxMessage objects. Callers insert rows with addMessage, attach a card image later
 * with addImageToMessage, change the read flag or delete by the row's local id, and read back
 * single messages, lists, remote ids, unread counts or a JSON summary. Each public method opens
 * its own database handle and closes it before returning, so no connection stays open between
 * calls. Times are stored in seconds, and row decoding relies on COLUMN_NAMES keeping the column
 * order that getInboxMessageFromDB reads by position.
 */
package com.pribelix.android.sdk.internal.content.inbox

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.pribelix.android.sdk.inbox.InboxMessage
import com.pribelix.android.sdk.internal.log.Logger

import java.io.ByteArrayOutputStream
import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The version number handed to SQLiteOpenHelper decides whether onCreate, onUpgrade or onDowngrade
 * runs when the database is first opened.
 */
internal class DatabaseHandler(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION_CURRENT.versionNumber) {

    companion object {
        const val DATABASE_NAME = "rich_message_database"
        private const val TABLE_NAME = "messages"
        /**
         * Raising this value makes SQLiteOpenHelper call onUpgrade on existing installs, so a
         * matching branch is needed there.
         */
        private val DATABASE_VERSION_CURRENT = InboxDatabaseVersion.VERSION_5
        /**
         * The order here fixes the cursor indices that getInboxMessageFromDB reads (id 0, remote
         * id 9, read 11, metadata 15, and so on), so any reordering must be mirrored there. The
         * KEY_ constants are compile-time constants, so using them before their declarations is
         * fine.
         */
        private val COLUMN_NAMES = arrayOf(KEY_ID, KEY_TRACKING_ID, KEY_SUBJECT, KEY_CONTENT, KEY_LABEL, KEY_URL, KEY_CARD_IMAGE_URL, KEY_CARD_BACKGROUND_COLOR, KEY_CARD_FOREGROUND_COLOR, KEY_REMOTE_MSG_ID, KEY_PHASH, KEY_READ, KEY_EXPIRATION, KEY_CREATED, KEY_CARD_IMAGE, KEY_METADATA)
        private const val KEY_ID = "id"
        private const val KEY_TRACKING_ID = "tracking_id"
        private const val KEY_SUBJECT = "subject_line"
        private const val KEY_CONTENT = "content"
        private const val KEY_LABEL = "button_label"
        private const val KEY_URL = "button_url"
        private const val KEY_CARD_IMAGE_URL = "card_image_url"
        private const val KEY_CARD_BACKGROUND_COLOR = "card_background_color"
        private const val KEY_CARD_FOREGROUND_COLOR = "card_foreground_color"
        private const val KEY_REMOTE_MSG_ID = "remote_message_id"
        private const val KEY_PHASH = "phash"
        private const val KEY_READ = "read_state"
        private const val KEY_EXPIRATION = "expire_at"
        private const val KEY_CREATED = "created_at"
        private const val KEY_CARD_IMAGE = "card_image"
        private const val KEY_METADATA = "metadata"
        /**
         * Integer values stored in the read_state column; getUnreadCount queries with the literal
         * "0", which must stay equal to FALSE.
         */
        private const val FALSE = 0
        private const val TRUE = 1
    }

    private enum class InboxDatabaseVersion(val versionNumber: Int) {
        VERSION_UNKNOWN(-1),
        VERSION_1(1),
        VERSION_2(2),
        VERSION_3(3),
        VERSION_4(4),
        VERSION_5(5);

        companion object {
            /**
             * Any number outside 1 to 5 maps to VERSION_UNKNOWN, which onUpgrade handles like an
             * old schema.
             */
            fun fromInt(versionNumber: Int) = when (versionNumber) {
                1 -> VERSION_1
                2 -> VERSION_2
                3 -> VERSION_3
                4 -> VERSION_4
                5 -> VERSION_5
                else -> VERSION_UNKNOWN
            }
        }
    }

    @SuppressLint("DefaultLocale")
    override fun onCreate(db: SQLiteDatabase) {

        // The column order and types match COLUMN_NAMES. An INTEGER PRIMARY KEY id aliases the
        // SQLite rowid, so inserts that leave id unset get a new id automatically. IF NOT EXISTS
        // keeps repeated calls harmless.
        val CREATE_MESSAGE_TABLE = String.format("CREATE TABLE IF NOT EXISTS %s("
                + "%s INTEGER PRIMARY KEY,"
                + "%s TEXT,"
                + "%s TEXT,"
                + "%s TEXT,"
                + "%s TEXT,"
                + "%s TEXT,"
                + "%s TEXT,"
                + "%s TEXT,"
                + "%s TEXT,"
                + "%s INTEGER,"
                + "%s TEXT,"
                + "%s INTEGER,"
                + "%s INTEGER,"
                + "%s INTEGER,"
                + "%s BLOB,"
                + "%s TEXT"
                + ")",
                TABLE_NAME, KEY_ID,
                KEY_TRACKING_ID,
                KEY_SUBJECT,
                KEY_CONTENT,
                KEY_LABEL,
                KEY_URL,
                KEY_CARD_IMAGE_URL,
                KEY_CARD_BACKGROUND_COLOR,
                KEY_CARD_FOREGROUND_COLOR,
                KEY_REMOTE_MSG_ID,
                KEY_PHASH,
                KEY_READ,
                KEY_EXPIRATION,
                KEY_CREATED,
                KEY_CARD_IMAGE,
                KEY_METADATA)

        db.execSQL(CREATE_MESSAGE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val oldDatabaseVersion = InboxDatabaseVersion.fromInt(oldVersion)
        Logger.d("Upgrading Inbox database from $oldVersion to version $newVersion")
        // Every known older version, and any unknown one, is rebuilt rather than migrated, so all
        // stored messages and images are lost on upgrade.
        when (oldDatabaseVersion) {
            InboxDatabaseVersion.VERSION_UNKNOWN,
            InboxDatabaseVersion.VERSION_1,
            InboxDatabaseVersion.VERSION_2,
            InboxDatabaseVersion.VERSION_3,
            InboxDatabaseVersion.VERSION_4 -> upgradeToVersion5(db)
            else -> { /* do nothing */ }
        }
    }

    /**
     * Dropping before creating is required because onCreate uses IF NOT EXISTS and would otherwise
     * keep the old schema.
     */
    private fun upgradeToVersion5(db: SQLiteDatabase) {
        dropTables(db)
        onCreate(db)
    }

    /**
     * A downgrade also rebuilds the table from scratch, discarding all existing rows.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        Logger.d("Downgrading Inbox database from $oldVersion to version $newVersion")
        dropTables(db)
        onCreate(db)
    }

    private fun dropTables(db: SQLiteDatabase) {
        val dropMessageTableSQL = String.format("DROP TABLE IF EXISTS %s",
                TABLE_NAME)
        db.execSQL(dropMessageTableSQL)
    }

    /**
     * Targets the row by localDbId; if no row has that id, the update changes nothing and no error
     * is raised.
     */
    fun addImageToMessage(message: InboxMessage, image: Bitmap) {
        val db = this.writableDatabase

        val byteArrayBitmapStream = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value of 70 for this format.
        image.compress(Bitmap.CompressFormat.PNG, 70, byteArrayBitmapStream)
        val b = byteArrayBitmapStream.toByteArray()

        val values = ContentValues()
        values.put(KEY_CARD_IMAGE, b)

        db?.update(TABLE_NAME, values, "$KEY_ID = ?", arrayOf(message.localDbId.toString()))
        db?.close()
    }

    /**
     * Returns null when no row has the message's local id, when the image column is NULL, or when
     * decoding throws.
     */
    fun loadImageForMessage(message: InboxMessage): Bitmap? {
        val database = readableDatabase
        var cursor: Cursor? = null
        try {
            database?.let { database ->
                cursor = database.query(TABLE_NAME,
                        arrayOf(KEY_CARD_IMAGE),
                        KEY_ID + "=?",
                        arrayOf(message.localDbId.toString()),
                        null,
                        null,
                        null,
                        null)

                cursor?.let { cursor ->
                    if (cursor.moveToFirst()) {
                        // Column index 0 is the only column in this query's projection, the card
                        // image blob.
                        val imageByteArray = cursor.getBlob(0)
                        imageByteArray?.let { imageByteArray ->
                            return try {
                                val options = BitmapFactory.Options()
                                // Asks BitmapFactory for a mutable bitmap, so the caller can draw
                                // on the result.
                                options.inMutable = true
                                BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size, options)
                            } catch (e: Exception) {
                                null
                            }
                        }
                    }
                }
            }
        } finally {
            // The finally block still runs after the early return inside the try, so the cursor
            // and database are closed on every path.
            database?.apply {
                cursor?.close()
                close()
            }
        }
        return null
    }

    /**
     * A null message only logs a warning and writes nothing.
     */
    fun addMessage(message: InboxMessage?, trackingId: String?) {
        message?.let { message ->
            val db = writableDatabase
            val values = ContentValues()
            // Times are stored in whole seconds, e.g. 5_999 ms becomes 5; deleteAllExpiredMessages
            // compares against seconds as well.
            val created = message.createdAt / 1000//millis to seconds
            val expiry = message.expiry / 1000//millis to seconds

            values.put(KEY_TRACKING_ID, trackingId)
            values.put(KEY_SUBJECT, message.subjectLine)
            values.put(KEY_CONTENT, message.contentHtml)
            values.put(KEY_LABEL, message.ctaButtonText)
            values.put(KEY_URL, message.ctaButtonUrl)
            values.put(KEY_CARD_IMAGE_URL, message.cardImageUrl)
            values.put(KEY_CARD_BACKGROUND_COLOR, message.cardBackgroundColour)
            values.put(KEY_CARD_FOREGROUND_COLOR, message.cardForegroundColour)
            values.put(KEY_REMOTE_MSG_ID, message.messageId)
            values.put(KEY_PHASH, message.phash)
            // New messages always start unread, whatever read state the InboxMessage object
            // carries.
            values.put(KEY_READ, FALSE)
            values.put(KEY_CREATED, created)
            values.put(KEY_EXPIRATION, expiry)
            // When metadata is null the column is left out and stays NULL, which
            // getInboxMessageFromDB reads back as null metadata.
            message.metadata?.let { values.put(KEY_METADATA, it.toString()) }

            db?.let {
                // The id column is not set, so SQLite assigns the local id; the row id returned by
                // insert is discarded here.
                it.insert(TABLE_NAME, null, values)
                it.close()
            }
        } ?: Logger.w("Attempted to add a null message to the database!")
    }

    /**
     * Looks up by local row id rather than remote message id; a malformed metadata JSON is logged
     * and yields null, just like a missing row.
     */
    fun getMessage(id: Int): InboxMessage? {
        val database = readableDatabase
        var cursor: Cursor? = null
        try {
            database?.let { database ->
                cursor = database.query(TABLE_NAME,
                        COLUMN_NAMES,
                        "$KEY_ID=?",
                        arrayOf(id.toString()),
                        null,
                        null,
                        null,
                        null)

                cursor?.let { cursor ->
                    if (cursor.moveToFirst()) {
                        return getInboxMessageFromDB(cursor)
                    }
                }
            }
        } catch (e: JSONException) {
            Logger.e("Malformed json:$e")
        } finally {
            database?.apply {
                cursor?.close()
                close()
            }
        }
        return null
    }

    /**
     * A row must match both the remote id and the tracking id. With no sort order, duplicates
     * return whichever matching row SQLite yields first.
     */
    fun getMessageUsingRemoteId(id: Long, trackingId: String): InboxMessage? {
        val database = readableDatabase
        var cursor: Cursor? = null
        try {
            database?.let { database ->
                cursor = database.query(TABLE_NAME,
                        COLUMN_NAMES,
                        "$KEY_REMOTE_MSG_ID= ? AND $KEY_TRACKING_ID = ?",
                        arrayOf(id.toString(), trackingId),
                        null,
                        null,
                        null,
                        null)

                cursor?.let { cursor ->
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        return getInboxMessageFromDB(cursor)
                    }
                }
            }
        } catch (e: JSONException) {
            Logger.e("Malformed json:$e")
        } finally {
            database?.apply {
                cursor?.close()
                close()
            }
        }
        return null
    }

    /**
     * Newest creation time comes first, and the remote id breaks ties between messages created in
     * the same second, so the first row is the latest message.
     */
    fun getLatestMessage(trackingId: String): InboxMessage? {
        val database = readableDatabase
        var cursor: Cursor? = null
        try {
            database?.let { database ->
                cursor = database.query(TABLE_NAME,
                        COLUMN_NAMES,
                        "$KEY_TRACKING_ID = ?",
                        arrayOf(trackingId),
                        null,
                        null,
                        "$KEY_CREATED DESC," + KEY_REMOTE_MSG_ID + " DESC")

                cursor?.let { cursor ->
                    if (cursor.moveToFirst()) {
                        return getInboxMessageFromDB(cursor)
                    }
                }
            }
        } catch (e: JSONException) {
            Logger.e("Malformed json:$e")
        } finally {
            database?.apply {
                cursor?.close()
                close()
            }
        }
        return null
    }

    /**
     * Uses the same newest-first ordering as getLatestMessage. If one row's metadata fails to
     * parse, the loop stops there and the rows gathered before it are still returned.
     */
    fun getAllMessages(trackingId: String): List<InboxMessage> {
        val messageList = mutableListOf<InboxMessage>()

        val database = readableDatabase
        database?.let { database ->
            var cursor: Cursor? = null
            try {
                cursor = database.query(TABLE_NAME,
                        COLUMN_NAMES,
                        "$KEY_TRACKING_ID = ?",
                        arrayOf(trackingId),
                        null,
                        null,
                        "$KEY_CREATED DESC, $KEY_REMOTE_MSG_ID DESC")

                // moveToFirst returns false on an empty result, which leaves the list empty.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        messageList.add(getInboxMessageFromDB(cursor))
                    } while (cursor.moveToNext())
                }
            } catch (e: JSONException) {
                Logger.e("Malformed json:$e")
            } finally {
                database.apply {
                    cursor?.close()
                    close()
                }
            }
        }
        return messageList
    }

    /**
     * Reads by position, relying on the cursor's projection being COLUMN_NAMES. Index 1 (tracking
     * id) and index 14 (image blob) are skipped, since the image is loaded separately by
     * loadImageForMessage. Expiry and creation times come back as Int seconds. A non-null but
     * malformed metadata string throws JSONException to the caller.
     */
    @Throws(JSONException::class)
    private fun getInboxMessageFromDB(cursor: Cursor): InboxMessage {

        val localDbId = cursor.getInt(0)
        val subjectLine = cursor.getString(2)
        val contentHtml = cursor.getString(3)
        val ctaButtonText = cursor.getString(4)
        val ctaButtonUrl = cursor.getString(5)
        val messageImageUrl = cursor.getString(6)
        val cardBackgroundColor = cursor.getString(7)
        val cardForegroundColor = cursor.getString(8)
        val messageId = cursor.getLong(9)
        val phash = cursor.getString(10)
        val readState = cursor.getInt(11)
        val expiryTimestamp = cursor.getInt(12)
        val createdTimestamp = cursor.getInt(13)

        var metadata: JSONObject? = null
        // A NULL metadata column gives null from getString, so metadata stays null.
        cursor.getString(15)?.let {
            val metadataString = cursor.getString(15)
            metadata = JSONObject(metadataString)
        }

        return InboxMessage(localDbId,
                subjectLine,
                contentHtml,
                ctaButtonText,
                ctaButtonUrl,
                messageImageUrl,
                cardBackgroundColor,
                cardForegroundColor,
                messageId,
                phash,
                readState,
                expiryTimestamp,
                createdTimestamp,
                metadata)
    }

    /**
     * Returns the number of rows updated, which is 0 when no row has the message's local id, and
     * -1 for a null message or when no database is available.
     */
    fun setMessageAsRead(message: InboxMessage?): Int {
        message?.let {
            val db = writableDatabase
            var update = -1

            val values = ContentValues()
            values.put(KEY_READ, TRUE)

            db?.let { db ->
                update = db.update(TABLE_NAME, values, "$KEY_ID = ?", arrayOf(message.localDbId.toString()))
                db.close()
            }
            return update
        } ?: Logger.w("Attempted to mark a null message as read")
        return -1
    }

    /**
     * Mirrors setMessageAsRead, but writes FALSE and returns the same counts.
     */
    fun setMessageAsUnread(message: InboxMessage?): Int {
        message?.let {
            val db = writableDatabase
            var update = -1

            val values = ContentValues()
            values.put(KEY_READ, FALSE)

            db?.let { db ->
                update = db.update(TABLE_NAME, values, "$KEY_ID = ?", arrayOf(message.localDbId.toString()))
                db.close()
            }
            return update
        } ?: Logger.w("Attempted to mark a null message as unread")
        return -1
    }

    /**
     * Deletes by local row id; a message with no matching row deletes nothing.
     */
    fun deleteMessage(msg: InboxMessage?) {
        msg?.let { msg ->
            val db = writableDatabase
            db?.let { db ->
                db.delete(TABLE_NAME, "$KEY_ID = ?", arrayOf(msg.localDbId.toString()))
                db.close()
            }
        } ?: Logger.w("Attempted to delete a null message")
    }

    /**
     * Builds {"notification": [{"id": remoteId, "read": 0 or 1}, ...]} ordered by remote id,
     * highest first. An empty result still yields an empty "notification" array.
     */
    fun getAllForHash(trackingId: String): JSONObject {
        val mainJsonObject = JSONObject()
        val notificationJArray = JSONArray()
        val database = readableDatabase
        database?.let { database ->
            var cursor: Cursor? = null
            try {
                cursor = database.query(TABLE_NAME,
                        arrayOf(KEY_REMOTE_MSG_ID, KEY_READ),
                        "$KEY_TRACKING_ID = ?",
                        arrayOf(trackingId),
                        null,
                        null,
                        "$KEY_REMOTE_MSG_ID DESC")

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        //the order of messageId, read is same as what's in the projection above
                        val messageIdIndex = 0
                        val readIndex = 1
                        // A JSONException here drops only the current row, and the loop goes on to
                        // the next one.
                        try {
                            val jsonObject = JSONObject()
                            jsonObject.put("id", cursor.getLong(messageIdIndex))
                            jsonObject.put("read", cursor.getInt(readIndex))
                            notificationJArray.put(jsonObject)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    } while (cursor.moveToNext())
                }
            } finally {
                database.apply {
                    cursor?.close()
                    close()
                }
            }
        }
        try {
            mainJsonObject.put("notification", notificationJArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return mainJsonObject
    }

    /**
     * Remote ids are ordered newest-created first; an empty table gives an empty list.
     */
    fun getAllRemoteIds(trackingId: String): MutableList<Long> {
        val remoteIds = mutableListOf<Long>()
        val database = readableDatabase
        database?.let { database ->
            var cursor: Cursor? = null
            try {
                cursor = database.query(TABLE_NAME,
                        arrayOf(KEY_REMOTE_MSG_ID),
                        "$KEY_TRACKING_ID = ?",
                        arrayOf(trackingId),
                        null,
                        null,
                        "$KEY_CREATED DESC")

                if (cursor.moveToFirst()) {
                    do {
                        remoteIds.add(cursor.getLong(0))
                    } while (cursor.moveToNext())
                }
            } finally {
                database.apply {
                    cursor?.close()
                    close()
                }
            }
        }
        return remoteIds
    }

    @SuppressLint("DefaultLocale")
    fun deleteAllExpiredMessages(trackingId: String) {
        // The current time in whole seconds, passed as a string argument and compared against
        // expire_at, which addMessage stores in seconds.
        val now = "${Date().time / 1000}"
        val db = writableDatabase

        db?.let {
            // Only strictly past expiries are removed, and only for this tracking id: with now =
            // 150, a row with expire_at 149 is deleted, but one with expire_at 150 is kept.
            it.delete(TABLE_NAME, "$KEY_EXPIRATION < ? AND $KEY_TRACKING_ID = ?", arrayOf(now, trackingId))
            it.close()
        }
    }

    /**
     * Counts rows whose read_state is 0 for this tracking id. It stays at -1 only when no database
     * handle was obtained.
     */
    fun getUnreadCount(trackingId: String): Int {
        var unreadCount = -1
        val db = readableDatabase
        db?.let { db ->
            val query = "$KEY_READ = ? AND $KEY_TRACKING_ID = ?"
            val cursor = db.query(TABLE_NAME,
                    arrayOf(KEY_ID),
                    query,
                    arrayOf("0", trackingId),
                    null,
                    null,
                    null)

            cursor?.let { cursor ->
                unreadCount = cursor.count
                cursor.close()
            }

            db.close()
        }
        return unreadCount
    }
}
