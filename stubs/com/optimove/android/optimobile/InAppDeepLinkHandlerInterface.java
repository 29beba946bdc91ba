/*
 * Stand-in for com.optimove.android.optimobile.InAppDeepLinkHandlerInterface (Optimove SDK, not served
 * here): the callback for a deep-link button pressed in an in-app message.
 */
package com.optimove.android.optimobile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface InAppDeepLinkHandlerInterface {
    void handle(Context context, InAppButtonPress buttonPress);

    class InAppButtonPress {
        private final JSONObject deepLinkData;
        private final int messageId;
        private final JSONObject messageData;

        InAppButtonPress(@NonNull JSONObject deepLinkData, int messageId, @Nullable JSONObject messageData) {
            this.deepLinkData = deepLinkData;
            this.messageId = messageId;
            this.messageData = messageData;
        }

        @NonNull
        public JSONObject getDeepLinkData() {
            return deepLinkData;
        }

        public int getMessageId() {
            return messageId;
        }

        @Nullable
        public JSONObject getMessageData() {
            return messageData;
        }
    }
}
