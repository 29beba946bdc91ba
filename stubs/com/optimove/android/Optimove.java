/*
 * Stand-in for com.optimove.android.Optimove (the Optimove SDK, com.optimove.android:optimove-android),
 * which the registry here does not serve. Only the members the app calls: initialisation (as in the
 * SDK, getInstance() fails before it; in-app messaging on makes OptimoveInApp), the singleton, the
 * push opt-in and opt-out, and the user id. It keeps that state; it talks to no server.
 */
package com.optimove.android;

import android.app.Application;

import com.optimove.android.optimobile.OptimoveInApp;

public class Optimove {
    private static Optimove instance;

    private boolean pushRegistered;
    private String userId;

    /** Starts the SDK for this run of the application, with no state from an earlier one. */
    public static synchronized void initialize(Application application, OptimoveConfig config) {
        instance = new Optimove();
        OptimoveInApp.initialize(application, config.isInAppMessagingEnabled());
    }

    public static synchronized Optimove getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Optimove.initialize() has not been called");
        }
        return instance;
    }

    /** Opts this installation in to Optimove pushes. */
    public synchronized void pushRequestDeviceToken() {
        // Sets only a flag, while the SDK fetches a push token from Firebase Cloud Messaging and
        // registers it.
        pushRegistered = true;
    }

    /** Opts this installation out of Optimove pushes. */
    public synchronized void pushUnregister() {
        pushRegistered = false;
    }

    public synchronized boolean isPushRegistered() {
        return pushRegistered;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized String getUserId() {
        return userId;
    }
}
