/*
 * Copies flat key-value metadata, given either as a JSON object string or as a map, into a Bundle
 * of string entries; null or empty input yields an empty Bundle.
 */
package com.pribelix.android.sdk.internal.notification;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MetadataBundleMapper {

    public static Bundle getBundle(String metadata) throws JSONException {
        Bundle metadataBundle = new Bundle();
        if (metadata != null && metadata.length() > 0) {
            JSONObject metadataJson = new JSONObject(metadata);
            for (Iterator<String> it = metadataJson.keys(); it.hasNext(); ) {
                String key = it.next();
                // getString turns non-string JSON values into strings, so 5 becomes "5"; malformed
                // JSON throws JSONException from the constructor instead.
                metadataBundle.putString(key, metadataJson.getString(key));
            }
        }
        return metadataBundle;
    }

    public static Bundle getBundle(Map<String, String> data) {
        Bundle metadataBundle = new Bundle();
        if (data != null) {
            for (String key : data.keySet()) {
                metadataBundle.putString(key, data.get(key));
            }
        }
        return metadataBundle;
    }
}
