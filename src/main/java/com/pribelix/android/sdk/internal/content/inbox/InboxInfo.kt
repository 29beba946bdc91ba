/*
 * Keeps a local record, per tracking id, of inbox message ids flagged for deletion. The record is
 * one JSON string in private SharedPreferences, shaped {trackingId: {messageId: true}}. Every read
 * and write reparses that whole string, and each write replaces only one tracking id's entry
 * before saving with apply.
 */
package com.pribelix.android.sdk.internal.content.inbox

import android.content.Context
import android.content.SharedPreferences
import com.pribelix.android.sdk.internal.log.Logger
import com.pribelix.android.sdk.internal.settings.Settings
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class InboxInfo @Inject constructor(
        context: Context,
        private val settings: Settings
) {

    private val preferences: SharedPreferences = context.getSharedPreferences(INBOX_INFO_SHARED_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Ids are stored as string keys. With stored data {"abc":{"42":true}}, the call (42, "abc")
     * returns true, while (7, "abc") finds no key and returns false.
     */
    fun isFlaggedForDeletion(id: Long, trackingId: String): Boolean {
        val flaggedMessageDeletions = getFlaggedDeletions(trackingId)
        try {
            val idString = id.toString()
            if (!flaggedMessageDeletions.isNull(idString)) {
                return flaggedMessageDeletions.getBoolean(idString)
            }
        } catch (e: JSONException) {
            Logger.e(e.toString())
        }

        return false
    }

    /**
     * Sets the id to true in the tracking id's map, then writes the whole map back over that
     * tracking id's previous entry.
     */
    fun flagForDeletion(id: Long, trackingId: String) {
        val flaggedDeletions = getFlaggedDeletions(trackingId)
        try {
            flaggedDeletions.put(id.toString(), true)
        } catch (e: JSONException) {
            Logger.e(e.toString())
        }

        setFlaggedDeletions(flaggedDeletions, trackingId)
    }

    /**
     * Replaces the tracking id's entry rather than merging into it. Entries for other tracking ids
     * in the stored object are kept.
     */
    fun setFlaggedDeletions(scheduledDeletions: JSONObject, trackingId: String) {
        try {
            val deletions = JSONObject(preferences.getString(INBOX_MESSAGE_DELETES_KEY, "{}")!!)
            deletions.put(trackingId, scheduledDeletions)

            val editor = preferences.edit()
            editor.putString(INBOX_MESSAGE_DELETES_KEY, deletions.toString())
            editor.apply()
        } catch (e: JSONException) {
            Logger.e(e.toString())
        }
    }

    /**
     * Returns a copy freshly parsed from storage, so edits to it persist only through
     * setFlaggedDeletions. An unknown tracking id yields an empty object.
     */
    private fun getFlaggedDeletions(trackingId: String): JSONObject {
        var deletionData: JSONObject
        try {
            val deletions = JSONObject(preferences.getString(INBOX_MESSAGE_DELETES_KEY, "{}")!!)
            if (deletions.has(trackingId)) {
                deletionData = deletions.getJSONObject(trackingId)
            } else {
                deletionData = JSONObject()
            }
        } catch (e: JSONException) {
            // Reached both for an unparsable stored string and for a tracking id entry that is not
            // a JSON object. Either way the flags of every tracking id are removed.
            Logger.e("Scheduled inbox message deletion data is corrupted. Clearing all scheduled deletions.")
            deletionData = JSONObject()
            preferences.edit().remove(INBOX_MESSAGE_DELETES_KEY).apply()
            setFlaggedDeletions(deletionData, trackingId)
        }

        return deletionData
    }

    companion object {

        private const val INBOX_INFO_SHARED_PREFERENCES = "INBOX_INFO_SHARED_PREFERENCES"
        private const val INBOX_MESSAGE_DELETES_KEY = "INBOX_MESSAGE_DELETES_KEY"
    }
}
