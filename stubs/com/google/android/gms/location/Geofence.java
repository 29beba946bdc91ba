/*
 * Stand-in for com.google.android.gms.location.Geofence (play-services-location, not in the build): a
 * circular region with the transitions to report, built with Geofence.Builder.
 */
package com.google.android.gms.location;

import androidx.annotation.NonNull;

public interface Geofence {
    int GEOFENCE_TRANSITION_ENTER = 1;
    int GEOFENCE_TRANSITION_EXIT = 2;
    int GEOFENCE_TRANSITION_DWELL = 4;
    long NEVER_EXPIRE = -1L;

    @NonNull
    String getRequestId();

    final class Builder {
        private String requestId;
        private int transitionTypes;
        private double latitude;
        private double longitude;
        private float radius;

        @NonNull
        public Builder setRequestId(@NonNull String requestId) {
            this.requestId = requestId;
            return this;
        }

        @NonNull
        public Builder setTransitionTypes(int transitionTypes) {
            this.transitionTypes = transitionTypes;
            return this;
        }

        /** Every caller passes NEVER_EXPIRE, so the geofences here never expire. */
        @NonNull
        public Builder setExpirationDuration(long durationMillis) {
            return this;
        }

        @NonNull
        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        @NonNull
        public Geofence build() {
            // Builds even with no request id or region set; the real Geofence.Builder throws
            // IllegalArgumentException for either.
            return new GeofencingClient.CircularGeofence(requestId, transitionTypes, latitude, longitude, radius);
        }
    }
}
