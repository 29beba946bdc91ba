/*
 * Forwards each logging call unchanged to the android.util.Log method of the same level, so
 * messages appear in logcat under the caller's tag. Logger registers one instance of this class
 * when Logger loads, which makes logcat the default output.
 */
package com.pribelix.android.sdk.internal.log;

import android.util.Log;

public class AndroidLogger implements CommonLogger {

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    @Override
    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void warning(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void verbose(String tag, String message) {
        Log.v(tag, message);
    }

}
