/*
 * Stand-in for com.google.android.gms.location.GeofencingRequest (play-services-location, not in the
 * build): the geofences of one addGeofences call.
 */
package com.google.android.gms.location;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class GeofencingRequest {
    private final List<Geofence> geofences;

    private GeofencingRequest(List<Geofence> geofences) {
        this.geofences = geofences;
    }

    @NonNull
    public List<Geofence> getGeofences() {
        return new ArrayList<>(geofences);
    }

    public static final class Builder {
        private final List<Geofence> geofences = new ArrayList<>();

        @NonNull
        public Builder addGeofences(@NonNull List<Geofence> geofences) {
            this.geofences.addAll(geofences);
            return this;
        }

        @NonNull
        public GeofencingRequest build() {
            // An empty request builds here; the real builder throws when no geofence was added.
            return new GeofencingRequest(geofences);
        }
    }
}
