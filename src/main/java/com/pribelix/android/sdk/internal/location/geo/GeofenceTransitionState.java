/*
 * Filters out repeated geofence transitions by storing, per geofence, the wall-clock time of the
 * last entry and the last exit in a private SharedPreferences file. Callers check
 * hasStateNotTriggeredWithinTimeFrame before acting on a transition, then call
 * updateTransactionStateForRegion to record it. Keys are the geofence id with a fixed suffix
 * appended. The ignore window starts at 300 seconds and is replaced when LocationSettings applies
 * geo config. clearTransitionsNotPresentForMonitoring drops the stored keys of ids that are no
 * longer monitored.
 */
package com.pribelix.android.sdk.internal.location.geo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.location.Geofence;
import com.pribelix.android.sdk.internal.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps track of geofence transitions for determine if they are spurious transitions.
 * If a transition state is retriggered within the transitionIgnorePeriod it is considered invalid.
 */
@Singleton
public class GeofenceTransitionState {
    private final String TransitionType = "TransitionType";
    private final String TransitionTimeExit = "TransitionTimeExit";
    private final String TransitionTimeEntry = "TransitionTimeEntry";

    private SharedPreferences mPrefs;
    /**
     * Window length in seconds. With 0, any earlier recorded transition passes the check.
     */
    private int transitionIgnorePeriod = 300;

    @Inject
    public GeofenceTransitionState(Context context) {
        mPrefs = context.getSharedPreferences("GEOFENCE_TRANSITION_STATE_FILE", Context.MODE_PRIVATE);
    }

    void setTransitionIgnorePeriod(int transitionIgnorePeriod) {
        this.transitionIgnorePeriod = transitionIgnorePeriod;
    }

    private boolean isTransitionOutsideOfTimeThreshold(String geofenceId, int currentTransitionType) {
        Calendar currentTime = Calendar.getInstance();
        Logger.v("Time zone:" + currentTime.getTimeZone());
        Logger.v("Current time:" + currentTime);
        Logger.v("Current ignore period:" + transitionIgnorePeriod);
        // The cutoff is now minus the window. With 300 s and a last ENTER at 10:00:00, a check at
        // 10:04:00 has cutoff 09:59:00, so it is rejected. At 10:06:00 the cutoff is 10:01:00, so
        // it passes.
        currentTime.add(Calendar.SECOND, -transitionIgnorePeriod);
        Logger.v("Time after offset:" + currentTime);
        long mostRecentTransition = getLastTransitionTimeForGeofence(geofenceId, currentTransitionType);

        // Long.MAX_VALUE is the default when no time was stored, so the first transition of a kind
        // always passes. The comparison is strict.
        boolean isOK = Long.MAX_VALUE == mostRecentTransition || mostRecentTransition < currentTime.getTimeInMillis();
        if (!isOK) {
            Logger.d("Geofence: " + geofenceId + " transition state flapping, so ignored (" + mostRecentTransition + " > " + currentTime + ")");
        }
        return isOK;
    }

    private long getLastTransitionTimeForGeofence(String regionId, int transition) {
        return mPrefs.getLong(regionId + transitionTimeKey(transition), Long.MAX_VALUE);
    }

    public static String transitionAsString(int transition) {
        switch (transition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "ENTER";

            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "EXIT";

            case Geofence.GEOFENCE_TRANSITION_DWELL:
                return "DWELL";
        }
        return "UNKNOWN";
    }

    /**
     * Collects every stored key whose derived geofence id is absent from geofenceMap and removes
     * them in a single editor. The edit is skipped when nothing matched.
     */
    void clearTransitionsNotPresentForMonitoring(Map<String, SimpleGeofence> geofenceMap) {
        ArrayList<String> removeTransitionKeys = new ArrayList<>();
        Map<String, ?> keys = mPrefs.getAll();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            if (!geofenceMap.containsKey(getGeofenceId(entry.getKey()))) {
                Logger.v("removing: " + entry.getKey());
                removeTransitionKeys.add(entry.getKey());
            }
        }
        if (removeTransitionKeys.size() > 0) {
            SharedPreferences.Editor editor = mPrefs.edit();
            for (String k : removeTransitionKeys) {
                editor.remove(k);
            }
            editor.apply();
        }
    }

    private String getGeofenceId(String key) {
        // Splits on the suffixes as regex alternatives and keeps the text before the first match,
        // so "store7TransitionTimeExit" gives "store7".
        return key.split(TransitionTimeEntry + "|" + TransitionTimeExit + "|" + TransitionType)[0];
    }

    private String transitionTimeKey(int transition) {
        // Only EXIT has its own slot. ENTER, DWELL and any other value share the entry slot, so a
        // DWELL refreshes the entry timestamp.
        return transition == Geofence.GEOFENCE_TRANSITION_EXIT ? TransitionTimeExit : TransitionTimeEntry;
    }


    /**
     * Checks whether a given transition state occurred within the defined ignore window.
     *
     * @return true if the transition has not been triggered withing the defined timespan.
     */
    public boolean hasStateNotTriggeredWithinTimeFrame(String geofenceId, int transitionType) {
        return isTransitionOutsideOfTimeThreshold(geofenceId, transitionType);
    }

    /**
     * Updates the transition state in the shared preferences.
     */
    public void updateTransactionStateForRegion(String geofenceId, int transitionType) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(geofenceId + TransitionType, transitionType);
        // Stores the type (last write wins) and the current epoch millis. apply updates memory at
        // once and writes to disk asynchronously.
        editor.putLong(geofenceId + transitionTimeKey(transitionType), System.currentTimeMillis());
        editor.apply();
    }
}
