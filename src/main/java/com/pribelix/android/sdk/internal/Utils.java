/*
 * Wraps PendingIntent creation so callers get broadcast and activity intents from one injectable
 * helper.
 */
package com.pribelix.android.sdk.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

public class Utils {
    @Inject
    public Utils() {
    }

    /**
     * Request code 0 with FLAG_CANCEL_CURRENT means an existing PendingIntent for the same class
     * and action is cancelled and replaced. FLAG_MUTABLE lets the intent be filled in when it is
     * sent. A null action leaves the intent without one.
     */
    public PendingIntent getPendingIntentBroadcast(Context context, String action, Class<?> intentClass) {
        Intent pendingIntent = new Intent(context, intentClass);
        if (action != null) {
            pendingIntent.setAction(action);
        }
        return PendingIntent.getBroadcast(context,
                0,
                pendingIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent
                        .FLAG_MUTABLE);
    }

    /**
     * Passes every argument through unchanged.
     */
    public PendingIntent getPendingIntentActivity(Context context,
                                                  int requestCode,
                                                  Intent intent,
                                                  int flags) {
        return PendingIntent.getActivity(context,
                requestCode,
                intent,
                flags);
    }
}
