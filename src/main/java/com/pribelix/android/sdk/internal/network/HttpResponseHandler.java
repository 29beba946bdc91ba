/*
 * A handler variant that receives a successful reply as its raw body text plus the HTTP status
 * code.
 */
package com.pribelix.android.sdk.internal.network;

public interface HttpResponseHandler extends HttpClientHandler {

    void onResponse(String response, int responseCode);
}
