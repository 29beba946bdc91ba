/*
 * Stand-in for com.google.android.gms.location.LocationResult (play-services-location, not in the
 * build). The stand-in client delivers positions from Android's LocationManager, so a PendingIntent
 * result carries the position under LocationManager.KEY_LOCATION_CHANGED, which extractResult reads.
 */
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    @NonNull
    public static LocationResult create(@NonNull List<Location> locations) {
        return new LocationResult(new ArrayList<>(locations));
    }

    public static boolean hasResult(@Nullable Intent intent) {
        return intent != null && intent.hasExtra(LocationManager.KEY_LOCATION_CHANGED);
    }

    @Nullable
    public static LocationResult extractResult(@NonNull Intent intent) {
        if (!hasResult(intent)) {
            return null;
        }
        Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        return location != null ? create(Collections.singletonList(location)) : null;
    }

    @Nullable
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
