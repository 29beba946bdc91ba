/*
 * Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location, not
 * in the build). It serves positions from Android's LocationManager: a request goes to the network
 * provider, else GPS, else passive (the callers ask for balanced or low power), with the
 * request's interval and displacement; callbacks get LocationResults, PendingIntents get the
 * position under LocationManager.KEY_LOCATION_CHANGED (see LocationResult.extractResult).
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onLocationChanged(@NonNull List<Location> locations) {
                callback.onLocationResult(LocationResult.create(locations));
            }
        };
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        // Only the interval and smallest displacement reach LocationManager here; priority,
        // fastest interval and max wait time are ignored, while the real client uses them to
        // choose accuracy and to throttle and batch updates.
        locationManager.requestLocationUpdates(provider(), request.getInterval(), request.getSmallestDisplacement(),
                listener, looper != null ? looper : Looper.getMainLooper());
        return Tasks.forResult(null);
    }

    public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull PendingIntent pendingIntent) {
        locationManager.requestLocationUpdates(provider(), request.getInterval(), request.getSmallestDisplacement(), pendingIntent);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(@NonNull LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    /** The callers ask for balanced or low power: the network provider, else GPS, else passive. */
    private String provider() {
        List<String> enabled = locationManager.getProviders(true);
        if (enabled.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (enabled.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return LocationManager.PASSIVE_PROVIDER;
    }
}
