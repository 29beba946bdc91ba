/*
 * Stand-in for com.optimove.android.optimobile.InAppDeepLinkHandlerInterface (Optimove SDK, not served
 * here): the callback for a deep-link button pressed in an in-app message.
 */
package com.optimove.android.optimobile;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface InAppDeepLinkHandlerInterface {
    void handle(Context context, InAppButtonPress buttonPress);

    class InAppButtonPress {
        private final JSONObject deepLinkData;

        InAppButtonPress(@NonNull JSONObject deepLinkData) {
            this.deepLinkData = deepLinkData;
        }

        @NonNull
        public JSONObject getDeepLinkData() {
            return deepLinkData;
        }
    }
}
