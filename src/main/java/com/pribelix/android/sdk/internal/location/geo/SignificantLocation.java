/*
 * Registers two fused-location requests that broadcast to GeoBroadcastReceiver through
 * PendingIntents: one after significant movement and one on a long fixed interval. Both read their
 * thresholds and the registration flag from LocationSettings at call time. After settings change,
 * requestLocationUpdates must be called again for the change to take effect. The constructor makes
 * the first call, so obtaining an instance may already register requests.
 */
package com.pribelix.android.sdk.internal.location.geo;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.pribelix.android.sdk.GeoBroadcastReceiver;
import com.pribelix.android.sdk.internal.Utils;
import com.pribelix.android.sdk.internal.log.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignificantLocation {
    private LocationSettings locationSettings;
    private Context context;
    private Utils utils;
    private FusedLocationProviderClient fusedLocationProviderClient;

    @Inject
    public SignificantLocation(Context context, LocationSettings locationSettings, Utils utils,
                               FusedLocationProviderClient fusedLocationProviderClient) {
        this.locationSettings = locationSettings;
        this.context = context;
        this.utils = utils;
        this.fusedLocationProviderClient =  fusedLocationProviderClient;
        requestLocationUpdates();
    }

    void requestLocationUpdates() {
        // Runs the distance request, then the time request. Each returns early without fine
        // location permission.
        configureSignificantDistanceUpdates();
        configureSignificantTimeUpdates();
    }

    private void configureSignificantDistanceUpdates() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The PendingIntent is built before the flag check, so it is created even when no request
        // follows. Each request uses its own action string.
        PendingIntent pendingIntent = utils.getPendingIntentBroadcast(context, "com.pribelix.android.sdk.location.geo.significantdistance", GeoBroadcastReceiver.class);
        if (locationSettings.isLocationUpdatesRegistered()) {
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            // Smallest displacement in meters; the default 1000 asks for updates only after about
            // a kilometer of movement.
            locationRequest.setSmallestDisplacement(locationSettings.significantDistanceMeters);
            try {

                // A null client leaves the request unsent. The catch covers permission being lost
                // between the check and the call.
                if (fusedLocationProviderClient != null) {
                    fusedLocationProviderClient.requestLocationUpdates(locationRequest, pendingIntent);
                }
            } catch (SecurityException ex) {
                Logger.w("Locations have been disabled by user");
            }
        }
    }

    private void configureSignificantTimeUpdates() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        PendingIntent pendingIntent = utils.getPendingIntentBroadcast(context, "com.pribelix.android.sdk.location.geo.significanttime", GeoBroadcastReceiver.class);
        if (locationSettings.isLocationUpdatesRegistered()) {
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
            // Converts seconds to milliseconds, so the default 86400 becomes 86,400,000 ms. The
            // fastest interval equals the interval, so updates are not delivered more often than
            // once per period.
            locationRequest.setInterval(locationSettings.significantTimeSeconds * 1000);
            locationRequest.setFastestInterval(locationSettings.significantTimeSeconds * 1000);
            try {
                if (fusedLocationProviderClient != null) {
                    fusedLocationProviderClient.requestLocationUpdates(locationRequest, pendingIntent);
                }
            } catch (SecurityException ex) {
                Logger.w("Locations have been disabled by user ");
            }
        }
    }
}
