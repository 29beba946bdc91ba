/*
 * Holds one monitored region as built from the stored region JSON: id, segmentworks id, name,
 * circle centre, radius and transition mask. toGeofence converts it into a Play services Geofence
 * for registration.
 */
package com.pribelix.android.sdk.internal.location.geo;

import com.google.android.gms.location.Geofence;

public class SimpleGeofence {

    private final String mId;
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    private int mTransitionType;

    public String getSegworksId() {
        return segworksId;
    }

    private final String segworksId;

    public String getName() {
        return mName;
    }

    private final String mName;

    public SimpleGeofence(String geofenceId,
                          String segworksId,
                          String name,
                          double latitude,
                          double longitude,
                          float radius,
                          int transitionType) {
        mId = geofenceId;
        this.segworksId = segworksId;
        mName = name;
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
        mTransitionType = transitionType;
    }

    public String getId() {
        return mId;
    }

    public Geofence toGeofence() {
        // The geofence id becomes the request id, which matches the per-id keys in
        // GeofenceTransitionState. The fence never expires, so it stays registered until removed.
        return new Geofence.Builder()
                .setRequestId(getId())
                .setTransitionTypes(mTransitionType)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setCircularRegion(
                        mLatitude,
                        mLongitude,
                        mRadius
                ).build();
    }
}
