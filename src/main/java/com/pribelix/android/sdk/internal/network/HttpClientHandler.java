/*
 * The shared failure paths of the HTTP callbacks; HttpJSONResponseHandler adds its own success
 * method on top of these two.
 */
package com.pribelix.android.sdk.internal.network;

import java.io.IOException;

/**
 * The outcomes every HTTP handler receives: no response at all, or a response outside 2xx.
 */
public interface HttpClientHandler {

    void onFailure(IOException exception);

    void onError(String response, int responseCode);
}
