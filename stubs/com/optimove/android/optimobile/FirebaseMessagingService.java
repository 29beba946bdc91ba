/*
 * Stand-in for com.optimove.android.optimobile.FirebaseMessagingService (Optimove SDK, not served here),
 * the base of the app's FCM service, over the served com.google.firebase.messaging.FirebaseMessagingService.
 * An Optimove push (data keys "title", "alert", optional "id" and "data" as a JSON object text) is
 * handed, as in the SDK, to the app's PushBroadcastReceiver as ACTION_PUSH_RECEIVED; other messages
 * are left alone.
 */
package com.optimove.android.optimobile;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (!data.containsKey("alert")) {
            return;
        }
        JSONObject pushData = null;
        String dataText = data.get("data");
        if (dataText != null) {
            try {
                pushData = new JSONObject(dataText);
            } catch (JSONException e) {
                pushData = null;
            }
        }
        String id = data.get("id");
        PushMessage pushMessage = new PushMessage(id != null ? Integer.parseInt(id) : 0,
                data.get("title"), data.get("alert"), pushData);
        Intent intent = new Intent(PushBroadcastReceiver.ACTION_PUSH_RECEIVED)
                .setPackage(getPackageName())
                .putExtra(PushBroadcastReceiver.EXTRAS_KEY_PUSH_DATA, pushMessage);
        sendBroadcast(intent);
    }
}
