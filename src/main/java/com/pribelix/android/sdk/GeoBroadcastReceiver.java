/*
 * Routes each broadcast by its action string to one of three JobIntentService queues: geofence
 * transitions, significant distance or time refreshes, and re-registration after boot or a package
 * replacement. Work is only enqueued here, so onReceive returns quickly. Unrecognized actions are
 * logged as warnings and dropped.
 */
package com.pribelix.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pribelix.android.sdk.internal.intentservice.GeoRegistrationJobIntentService;
import com.pribelix.android.sdk.internal.intentservice.GeofenceRefreshJobIntentService;
import com.pribelix.android.sdk.internal.intentservice.GeofenceTransitionJobIntentService;
import com.pribelix.android.sdk.internal.log.Logger;

/**
 * Receives the geofence and significant-location PendingIntents from Play services, and the boot
 * and update broadcasts, and hands each to the job service that does the work.
 */
public class GeoBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action matches no branch, because equals is called on the constants. It reaches
        // the warning log as "null".
        String action = intent.getAction();
        if ("com.pribelix.android.sdk.location.geo.transition".equals(action)) {
            GeofenceTransitionJobIntentService.enqueueWork(context, intent);
        } else if ("com.pribelix.android.sdk.location.geo.significantdistance".equals(action)
                || "com.pribelix.android.sdk.location.geo.significanttime".equals(action)) {
            GeofenceRefreshJobIntentService.enqueueWork(context, intent);
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action) || Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            GeoRegistrationJobIntentService.enqueueWork(context, intent);
        } else {
            Logger.w("GeoBroadcastReceiver: ignoring action " + action);
        }
    }
}
