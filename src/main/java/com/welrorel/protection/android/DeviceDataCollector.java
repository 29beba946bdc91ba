/*
 * Holds one static factory behind a private constructor. The factory takes the Android services a
 * device read would use (Context, ContentResolver, Resources, PackageManager, AccountManager) plus
 * SystemInfo.
 */
package com.welrorel.protection.android;

import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import app.tango.internal.SystemInfo;

import com.welrorel.protection.functional.Transform;
import com.welrorel.protection.model.Session;
import com.welrorel.protection.model.SessionInput;

/**
 * Stand-in: this part of the device checks is not in the repo, so it does nothing but fail.
 */
final class DeviceDataCollector {
    private DeviceDataCollector() {
    }

    /**
     * It returns a Transform from SessionInput to Session, and a SessionInput bundles the device
     * context, optional TLS data and the first response.
     */
    static Transform<SessionInput, Session> create(Context context, ContentResolver resolver, Resources resources, PackageManager packageManager, AccountManager accountManager, SystemInfo systemInfo) {
        throw new UnsupportedOperationException();
    }
}
