/*
 * Stand-in for com.google.android.gms.location.LocationCallback (play-services-location, not in the
 * build): receives the positions the stand-in FusedLocationProviderClient takes from LocationManager.
 */
package com.google.android.gms.location;

import androidx.annotation.NonNull;

public abstract class LocationCallback {
    public void onLocationResult(@NonNull LocationResult result) {
    }
}
