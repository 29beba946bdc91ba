/*
 * Groups two static accessors behind a private constructor, so the class cannot be instantiated
 * from outside. One takes a Controller with a Callback, the other takes a Context and returns a
 * plain Object.
 */
package com.welrorel.protection.android;

import android.content.Context;

import app.tango.common.Callback;

/**
 * Stand-in: this part of the device checks is not in the repo, so its accessors do nothing but fail.
 */
final class Controller {
    private Controller() {
    }

    static void access$5100(Controller controller, Callback callback) { throw new UnsupportedOperationException(); }

    static Object access$5200(Context context) { throw new UnsupportedOperationException(); }
}
