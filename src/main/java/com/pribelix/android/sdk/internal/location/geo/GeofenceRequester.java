/*
 * Replaces the geofences registered with the Play services GeofencingClient and routes their
 * transitions to a broadcast PendingIntent aimed at GeoBroadcastReceiver. An empty list clears
 * every fence tied to that intent. Otherwise the stale ids are removed first, and then the new
 * list is added.
 */
package com.pribelix.android.sdk.internal.location.geo;

import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.pribelix.android.sdk.GeoBroadcastReceiver;
import com.pribelix.android.sdk.internal.Utils;
import com.pribelix.android.sdk.internal.log.Logger;

import java.util.List;

import javax.inject.Inject;

public class GeofenceRequester {

    private Context context;
    private Utils utils;

    @Inject
    public GeofenceRequester(Context context, Utils utils) {
        this.context = context;
        this.utils = utils;
    }

    public void refreshGeofenceMonitoring(List<String> staleIds, List<Geofence> geofences) {
        try {
            GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
            // With no geofences, removing by PendingIntent drops all fences registered through it.
            // The method then returns before any GeofencingRequest is built.
            if(geofences.size() == 0) {
                geofencingClient.removeGeofences(getTransitionPendingIntent());
                return;
            }
            // The stale ids come from the caller and are removed one by one; nothing is removed
            // when the list is empty.
            if(staleIds.size() > 0) {
                geofencingClient.removeGeofences(staleIds);
            }
            geofencingClient.addGeofences(new GeofencingRequest.Builder().addGeofences(geofences).build(),
                    getTransitionPendingIntent());
        } catch (SecurityException e) {
            Logger.e("Exception when removing geofences:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Both the remove-all call and the add call use this helper with the same action string and
     * receiver class, so they address the same broadcast target.
     */
    private PendingIntent getTransitionPendingIntent() {
        return utils.getPendingIntentBroadcast(context, "com.pribelix.android.sdk.location.geo.transition",
                GeoBroadcastReceiver.class);
    }
}
