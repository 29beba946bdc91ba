/*
 * STAND-IN, not the library's code: com.appsflyer.lvl.AppsFlyerLVL, the optional licence-check
 * companion of the AppsFlyer SDK (com.appsflyer:lvl), which the app does not ship. On a device the
 * SDK's call to it fails with NoClassDefFoundError inside a try that the SDK catches; the JVM here
 * verifies the calling class eagerly and fails before that try, so this shape lets the class load
 * and the call fail the same way, inside the try.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    /** The library is not in the app: the call fails as the missing class does on a device. */
    public static void checkLicense(long nonce, Context context, resultListener listener) {
        throw new NoClassDefFoundError("com/appsflyer/lvl/AppsFlyerLVL");
    }
}
