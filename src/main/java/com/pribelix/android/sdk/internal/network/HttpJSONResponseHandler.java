/*
 * Adds a parsed-JSON success path and a parse-error path to the two failure paths;
 * TagService.getTagValue maps all four to its caller's callback.
 */
package com.pribelix.android.sdk.internal.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The handler for JSON success responses; a body that does not parse goes to onJsonException.
 */
public interface HttpJSONResponseHandler extends HttpClientHandler {

    void onResponse(JSONObject response);

    void onJsonException(JSONException jsonException);
}
