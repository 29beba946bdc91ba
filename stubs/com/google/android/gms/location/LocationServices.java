/*
 * Stand-in for com.google.android.gms.location.LocationServices (play-services-location, not in the
 * build): the entry to the stand-in clients, which run on Android's LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

import androidx.annotation.NonNull;

public class LocationServices {
    private LocationServices() {
    }

    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Context context) {
        return new FusedLocationProviderClient(context);
    }

    @NonNull
    public static GeofencingClient getGeofencingClient(@NonNull Context context) {
        return GeofencingClient.get(context);
    }
}
