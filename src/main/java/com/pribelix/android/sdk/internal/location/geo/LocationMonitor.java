/*
 * Facade that drives location monitoring through its collaborators. LocationSettings holds the
 * persisted registration flag and request state. SignificantLocation issues fused-location
 * requests according to that flag. GeofenceRequester and GeofenceTransitionState receive the
 * geofence refresh and pruning calls passed straight through.
 */
package com.pribelix.android.sdk.internal.location.geo;

import com.google.android.gms.location.Geofence;
import com.pribelix.android.sdk.internal.log.Logger;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LocationMonitor {
    private LocationSettings locationSettings;
    private GeofenceTransitionState geofenceTransitionState;
    private SignificantLocation sigLocation;
    private GeofenceRequester geofenceRequester;

    @Inject
    public LocationMonitor(LocationSettings locationSettings, GeofenceTransitionState geofenceTransitionState,
                           SignificantLocation sigLocation, GeofenceRequester geofenceRequester) {
        this.locationSettings = locationSettings;
        this.geofenceTransitionState = geofenceTransitionState;
        this.sigLocation =  sigLocation;
        this.geofenceRequester = geofenceRequester;
    }

    public void start() {
        Logger.v("Refreshing geofences.");
        // Clears the stored geofence request location and attempt time, then sets the flag before
        // requesting updates. SignificantLocation only issues requests when it reads the flag as
        // true, so the flag must be set first.
        this.locationSettings.removeGeofenceRequestLocationIfExists();
        this.locationSettings.clearGeofenceRequestAttemptTime();
        this.locationSettings.setIsLocationUpdatesRegistered(true);
        this.sigLocation.requestLocationUpdates();
    }

    public void stop() {
        // With the flag false, requestLocationUpdates still runs its permission checks but issues
        // no new requests.
        this.locationSettings.setIsLocationUpdatesRegistered(false);
        this.sigLocation.requestLocationUpdates();
    }

    public void startSignificantLocationMonitoring() {
        this.sigLocation.requestLocationUpdates();
    }

    public void clearTransitionsNotPresentForMonitoring(Map<String, SimpleGeofence> geofenceMap) {
        this.geofenceTransitionState.clearTransitionsNotPresentForMonitoring(geofenceMap);
    }

    public void refreshGeofenceMonitoring(List<String> mGeofenceIdsToRemove,
                                          List<Geofence> mCurrentGeofences) {
        this.geofenceRequester.refreshGeofenceMonitoring(mGeofenceIdsToRemove, mCurrentGeofences);
    }
}
