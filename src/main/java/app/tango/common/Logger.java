/*
 * Writes info-level messages to the Android log, tagged with the simple class name "Logger".
 */
package app.tango.common;

import android.util.Log;

public final class Logger {
    private static final String TAG = Logger.class.getSimpleName();

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
