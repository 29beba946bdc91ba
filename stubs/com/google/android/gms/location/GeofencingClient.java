/*
 * Stand-in for com.google.android.gms.location.GeofencingClient (play-services-location, not in the
 * build). It keeps the registered geofences per PendingIntent and watches positions from Android's
 * LocationManager (passive provider, so it costs no extra fixes); when a position moves into or out
 * of a fence whose transition types ask for it, it sends that fence's PendingIntent with the
 * transition and the fence id, which GeofencingEvent.fromIntent reads. Expired fences are dropped.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("MissingPermission")
public class GeofencingClient {
    private static GeofencingClient instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<String, Registration> registrations = new LinkedHashMap<>();
    private final Set<String> inside = new HashSet<>();
    private boolean listening;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            evaluate(location);
        }
    };

    /**
     * One shared client per application context here; the real one comes from LocationServices and
     * works through Google Play services.
     */
    static synchronized GeofencingClient get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GeofencingClient(context.getApplicationContext());
        }
        return instance;
    }

    private GeofencingClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized Task<Void> addGeofences(@NonNull GeofencingRequest request, @NonNull PendingIntent pendingIntent) {
        for (Geofence geofence : request.getGeofences()) {
            registrations.put(geofence.getRequestId(), new Registration((CircularGeofence) geofence, pendingIntent));
            inside.remove(geofence.getRequestId());
        }
        if (!listening) {
            // Fences are checked only when some other request produces a fix, since the passive
            // provider gets none of its own; the real service obtains locations itself.
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, listener, Looper.getMainLooper());
            listening = true;
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeGeofences(@NonNull PendingIntent pendingIntent) {
        Iterator<Map.Entry<String, Registration>> it = registrations.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Registration> entry = it.next();
            if (entry.getValue().pendingIntent.equals(pendingIntent)) {
                inside.remove(entry.getKey());
                it.remove();
            }
        }
        stopIfEmpty();
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeGeofences(@NonNull List<String> requestIds) {
        for (String id : requestIds) {
            registrations.remove(id);
            inside.remove(id);
        }
        stopIfEmpty();
        return Tasks.forResult(null);
    }

    private void stopIfEmpty() {
        if (registrations.isEmpty() && listening) {
            locationManager.removeUpdates(listener);
            listening = false;
        }
    }

    private void evaluate(Location location) {
        List<Registration> fired = new ArrayList<>();
        List<Integer> transitions = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : registrations.values()) {
                CircularGeofence fence = registration.geofence;
                float[] distance = new float[1];
                Location.distanceBetween(fence.latitude, fence.longitude, location.getLatitude(), location.getLongitude(), distance);
                boolean isInside = distance[0] <= fence.radius;
                boolean wasInside = inside.contains(fence.getRequestId());
                // Only enter and exit are ever sent here; a fence asking for
                // GEOFENCE_TRANSITION_DWELL gets nothing, while the real service reports dwell
                // after the loitering delay.
                if (isInside && !wasInside) {
                    inside.add(fence.getRequestId());
                    if ((fence.transitionTypes & Geofence.GEOFENCE_TRANSITION_ENTER) != 0) {
                        fired.add(registration);
                        transitions.add(Geofence.GEOFENCE_TRANSITION_ENTER);
                    }
                } else if (!isInside && wasInside) {
                    inside.remove(fence.getRequestId());
                    if ((fence.transitionTypes & Geofence.GEOFENCE_TRANSITION_EXIT) != 0) {
                        fired.add(registration);
                        transitions.add(Geofence.GEOFENCE_TRANSITION_EXIT);
                    }
                }
            }
        }
        for (int i = 0; i < fired.size(); i++) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(fired.get(i).geofence.getRequestId());
            Intent fillIn = new Intent()
                    .putExtra(GeofencingEvent.EXTRA_TRANSITION, transitions.get(i))
                    .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_IDS, ids);
            try {
                fired.get(i).pendingIntent.send(context, 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                removeGeofences(ids);
            }
        }
    }

    private static final class Registration {
        final CircularGeofence geofence;
        final PendingIntent pendingIntent;

        Registration(CircularGeofence geofence, PendingIntent pendingIntent) {
            this.geofence = geofence;
            this.pendingIntent = pendingIntent;
        }
    }

    static final class CircularGeofence implements Geofence {
        final String requestId;
        final int transitionTypes;
        final double latitude;
        final double longitude;
        final float radius;

        CircularGeofence(String requestId, int transitionTypes, double latitude, double longitude, float radius) {
            this.requestId = requestId;
            this.transitionTypes = transitionTypes;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }

        @NonNull
        @Override
        public String getRequestId() {
            return requestId;
        }
    }
}
