/*
 * Checks that an app key is exactly 32 lowercase hex characters, logging the first rule it breaks
 * and returning false.
 */
package com.pribelix.android.sdk.internal.settings;

import com.pribelix.android.sdk.internal.log.Logger;

public class Validation {

    // App
    public static final int APP_KEY_LENGTH         = 32;

    // Anonymous
    public static final int ANONYMOUS_TRACKING_ID_LENGTH  = 32;

    public static boolean isValidAppKey(String appKey) {
        if(appKey == null) {
            Logger.e("App key invalid: received null app key");
            return false;
        }

        if(appKey.length() != APP_KEY_LENGTH) {
            Logger.e("App key invalid: must be exactly " + APP_KEY_LENGTH + " characters long.");
            return false;
        }

        // An empty string would match this pattern, but the length check above has already
        // rejected it; a 32-character key containing 'A' fails here.
        if(!appKey.matches("[a-f0-9]*")) {
            Logger.e("App key invalid: only lower case characters a-f or 0-9 are allowed.");
            return false;
        }

        return true;
    }
}
