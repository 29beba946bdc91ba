/*
 * Stand-in for com.optimove.android.Optimove (the Optimove SDK, com.optimove.android:optimove-android),
 * which the registry here does not serve. Only the members the app calls: the singleton, the push
 * opt-in and opt-out, and the user id. It keeps that state; it talks to no server.
 */
package com.optimove.android;

public class Optimove {
    private static Optimove instance;

    private boolean pushRegistered;
    private String userId;

    public static synchronized Optimove getInstance() {
        if (instance == null) {
            instance = new Optimove();
        }
        return instance;
    }

    /** Opts this installation in to Optimove pushes. */
    public synchronized void pushRequestDeviceToken() {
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
