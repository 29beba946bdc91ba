/*
 * Holds one inbox message, built from a local storage row, from a server JSON object or from a
 * Parcel. Both the storage constructor and the JSON constructor turn second timestamps into
 * millisecond fields. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, or values land in the wrong fields.
 */
package com.pribelix.android.sdk.inbox

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

class InboxMessage : Parcelable {

    val localDbId: Int
    val subjectLine: String
    val contentHtml: String
    val ctaButtonText: String
    val ctaButtonUrl: String
    val cardImageUrl: String
    val cardBackgroundColour: String
    val cardForegroundColour: String
    val messageId: Long
    val phash: String
    var isReadStatus: Boolean
    val expiry: Long
    val createdAt: Long
    val metadata: JSONObject?

    constructor(localDbId: Int, subject: String, content: String, label: String, url: String,
                cardImageUrl: String, cardBackgroundColour: String, cardForegroundColour: String, msgId: Long,
                phash_db: String, read_int: Int, expiry_secs: Int, created_secs: Int, metadata: JSONObject?) {
        this.localDbId = localDbId
        subjectLine = subject
        contentHtml = content
        ctaButtonText = label
        ctaButtonUrl = url
        this.cardImageUrl = cardImageUrl
        this.cardBackgroundColour = cardBackgroundColour
        this.cardForegroundColour = cardForegroundColour
        messageId = msgId
        phash = phash_db
        // Any nonzero stored value counts as read, so 2 gives true and only 0 gives false.
        isReadStatus = read_int != 0
        // The seconds are widened to Long before multiplying, so 1700000000 becomes 1700000000000
        // without overflowing Int.
        expiry = (expiry_secs).toLong() * 1000
        createdAt = (created_secs).toLong() * 1000
        this.metadata = metadata
    }

    /**
     * The keys sline, content, blbl, burl, id, phash, end and created are required, and getString
     * or getLong throws JSONException if any is missing; the other keys fall back to defaults.
     */
    constructor(obj: JSONObject) {
        localDbId = -1
        subjectLine = obj.getString("sline")
        // The content arrives URL-encoded and is decoded here, so for example %20 becomes a space.
        contentHtml = Uri.decode(obj.getString("content"))
        ctaButtonText = obj.getString("blbl")
        ctaButtonUrl = obj.getString("burl")
        cardImageUrl = if (obj.has("card_url")) obj.getString("card_url") else ""
        cardBackgroundColour = if (obj.has("bg_color")) getSafeColour(obj, "bg_color") else "#FFFFFF"
        cardForegroundColour = if (obj.has("fg_color")) getSafeColour(obj, "fg_color") else "#000000"
        messageId = obj.getLong("id")
        phash = obj.getString("phash")
        // A missing read key means unread.
        isReadStatus = obj.has("read") && obj.getInt("read") != 0
        expiry = obj.getLong("end") * 1000
        createdAt = obj.getLong("created") * 1000
        // optJSONObject yields null when meta_data is absent or is not an object.
        metadata = obj.optJSONObject("meta_data")
    }

    /**
     * Marks a message built from a storage row, as opposed to one from JSON.
     */
    private constructor(source: Parcel) {
        localDbId = source.readInt()
        subjectLine = source.readString() ?: ""
        ctaButtonText = source.readString() ?: ""
        ctaButtonUrl = source.readString() ?: ""
        contentHtml = source.readString() ?: ""
        // The flag was written with writeValue, so it is read back with readValue, and a null
        // falls back to false.
        isReadStatus = source.readValue(javaClass.classLoader) as Boolean? ?: false
        cardImageUrl = source.readString() ?: ""
        cardBackgroundColour = source.readString() ?: ""
        cardForegroundColour = source.readString() ?: ""
        phash = source.readString() ?: ""
        expiry = source.readLong()
        createdAt = source.readLong()
        messageId = source.readLong()

        // A null string means writeToParcel had no metadata to write.
        val rawMetaData = source.readString()
        var md: JSONObject? = null
        if (rawMetaData != null) {
            try {
                md = JSONObject(rawMetaData)
            } catch (me: JSONException) {
                // unparseable metadata is left as null
            }
        }
        metadata = md
    }

    @Throws(JSONException::class)
    private fun getSafeColour(obj: JSONObject, field: String): String {
        var colour = obj.getString(field)

        // Adds a leading # when the value does not start with one, so FF0000 becomes #FF0000.
        if (colour.indexOf("#") != 0) colour = "#$colour"

        return colour
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(localDbId)
        dest.writeString(subjectLine)
        dest.writeString(ctaButtonText)
        dest.writeString(ctaButtonUrl)
        dest.writeString(contentHtml)
        dest.writeValue(isReadStatus)
        dest.writeString(cardImageUrl)
        dest.writeString(cardBackgroundColour)
        dest.writeString(cardForegroundColour)
        dest.writeString(phash)
        dest.writeLong(expiry)
        dest.writeLong(createdAt)
        dest.writeLong(messageId)
        // Metadata travels as JSON text, and the Parcel constructor parses it again, leaving null
        // if parsing fails.
        if (metadata != null)
            dest.writeString(metadata.toString())
        else
            dest.writeString(null)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * This key matches the one the JSON constructor reads into messageId.
         */
        const val INBOX_JSON_MESSAGE_ID_KEY = "id"

        @JvmField
        val CREATOR: Parcelable.Creator<InboxMessage> = object : Parcelable.Creator<InboxMessage> {
            override fun createFromParcel(source: Parcel): InboxMessage = InboxMessage(source)

            override fun newArray(size: Int): Array<InboxMessage?> = arrayOfNulls(size)
        }
    }
}
