/*
 * Contract for geofencing driven by location updates. The refresh reports its outcome through the
 * nested callback. Message delivery returns a long and may throw InterruptedException, so callers
 * must handle interruption.
 */
package com.pribelix.android.sdk.internal.location.geo;

import android.content.Intent;

import com.google.android.gms.location.GeofencingEvent;

/**
 * Geofencing driven by significant location changes: regions are fetched near the device and
 * their transitions are checked for messages.
 */
public interface GeoMode2Service {

    void registerLocationUpdates();

    void restoreRegistrationIfRequired();

    void refreshGeofencesForNewLocation(Intent intent, GeoCallback callback);

    long deliverGeofenceMessages(GeofencingEvent intent) throws InterruptedException;

    interface GeoCallback {
        void onSuccess();

        void onFailure();
    }
}
