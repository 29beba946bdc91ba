/*
 * Persists location-related state in the private SharedPreferences file OL_Location_Data: geo
 * config JSON, the geo region list, saved Location snapshots, geofence request timestamps and the
 * flag that gates location requests. saveGeoDataConfig only stores config, while
 * assignGeoDataConfig applies it. Applying sets the significance thresholds that
 * SignificantLocation reads and the ignore window of the shared GeofenceTransitionState. The
 * constructor restores and applies the stored config, so a new instance starts with the last saved
 * thresholds. Geofences are rebuilt from the stored JSON on every restoreGeofences call rather
 * than cached.
 */
package com.pribelix.android.sdk.internal.location.geo;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.pribelix.android.sdk.internal.log.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LocationSettings {
    public static final long GEO_OPERATION_TIMEOUT_SECONDS = 60;

    private static final String LOCATION_DATA_FILE = "OL_Location_Data";

    private final String LastEvaluationKey = "LastEvaluationKey";
    private final String GeoFenceRequestLocation = "GeoFenceRequest";
    private final String GeofenceRequestSuccessTime = "GeofenceRequestSuccessTime";
    private final String GeofenceRequestAttemptTime = "GeofenceRequestAttemptTime";
    private final String LocationProvider = "LocationProvider";
    /**
     * A stored location spans several entries, each keyed by a base key (such as
     * LastEvaluationKey) followed by one of these suffixes.
     */
    private final String LocationLat = "LocLat";
    private final String LocationLong = "LocLong";
    private final String LocationAccuracy = "LocationAccuracy";
    private final String GeoRegionsKey = "GeoRegionsKey";
    private final String GeoDataKey = "GeoDataKey";
    private static final String LocationUpdatesRegisteredKey = "LocationUpdatesRegisteredKey";

    // config defaults
    public long significantDistanceMeters = 1000;

    /**
     * 86400 seconds is one day. This field and significantDistanceMeters (1000 m by default) are
     * replaced by significant_timeperiod_s and significant_distance_m when config is applied.
     */
    public long significantTimeSeconds = 86400;

    private SharedPreferences mLocPrefs;
    private GeofenceTransitionState mGeofenceTransitionState;

    @Inject
    public LocationSettings(Context context, GeofenceTransitionState mGeofenceTransitionState) {
        mLocPrefs = context.getSharedPreferences(LOCATION_DATA_FILE, Context.MODE_PRIVATE);
        this.mGeofenceTransitionState = mGeofenceTransitionState;
        // Must come after the assignment above, because applying the restored config calls
        // setTransitionIgnorePeriod on mGeofenceTransitionState.
        restoreGeoDataConfig();
    }

    boolean isLocationUpdatesRegistered() {
        // False until setIsLocationUpdatesRegistered(true) has been stored.
        return mLocPrefs.getBoolean(LocationUpdatesRegisteredKey, false);
    }

    void setIsLocationUpdatesRegistered(boolean isRegistered) {
        SharedPreferences.Editor editor = mLocPrefs.edit();
        editor.putBoolean(LocationUpdatesRegisteredKey, isRegistered);
        editor.apply();
    }

    public enum GeoMode {
        Unknown, Mode1, Mode2
    }

    public void assignGeoDataConfig(JSONObject geoDataConfig) {
        try {
            // geo_mode indexes GeoMode by ordinal and defaults to 2 (Mode2) when absent.
            GeoMode geoMode = GeoMode.values()[geoDataConfig.optInt("geo_mode", 2)];
            if (geoMode == GeoMode.Mode1) {
                Logger.e("Found geo config set to Mode 1, but this mode is no longer supported! To fix this issue set the geo config to Mode 2. Disabling geo features for now.");
            }

            // Both significance values are required. getLong throws JSONException when one is
            // missing, and the catch skips the remaining assignments. For example, with time
            // present and distance missing, the time is updated while the distance and the ignore
            // window keep their old values.
            significantTimeSeconds = geoDataConfig.getLong("significant_timeperiod_s");
            significantDistanceMeters = geoDataConfig.getLong("significant_distance_m");
            // optInt yields 0 when the key is absent, which sets the window to zero.
            mGeofenceTransitionState.setTransitionIgnorePeriod(geoDataConfig.optInt("polling_geostatechangeignore_timeperiod_s"));

        } catch (JSONException jsonEx) {
            Logger.e("Exception parsing geo region config json:" + jsonEx.toString());
        }
    }

    public void setLastEvaluation(Location location) {
        setLocation(LastEvaluationKey, location);
    }

    public Location getLastEvaluation() {
        return getLocation(LastEvaluationKey);
    }

    void setGeofenceRequestLocation(Location location) {
        setLocation(GeoFenceRequestLocation, location);
    }

    public Location getGeofenceRequestLocation() {
        return getLocation(GeoFenceRequestLocation);
    }

    void setGeofenceRequestSuccessTime() {
        SharedPreferences.Editor editor = mLocPrefs.edit();
        editor.putLong(GeofenceRequestSuccessTime, System.currentTimeMillis());
        editor.apply();
    }

    public long getGeofenceRequestSuccessTime() {
        // Returns 0 when no success time has been stored.
        return mLocPrefs.getLong(GeofenceRequestSuccessTime, 0);
    }

    void setGeofenceRequestAttemptTime() {
        SharedPreferences.Editor editor = mLocPrefs.edit();
        editor.putLong(GeofenceRequestAttemptTime, System.currentTimeMillis());
        editor.apply();
    }

    void clearGeofenceRequestAttemptTime() {
        SharedPreferences.Editor editor = mLocPrefs.edit();
        editor.remove(GeofenceRequestAttemptTime);
        editor.apply();
    }

    void removeGeofenceRequestLocationIfExists() {
        removeLocationIfExists(GeoFenceRequestLocation);
    }

    private void removeLocationIfExists(String key) {
        // The provider entry marks that a location is stored. Without it nothing is removed, and
        // once it is removed getLocation returns null.
        String provider = mLocPrefs.getString(key + LocationProvider, null);

        if (provider != null) {
            SharedPreferences.Editor editor = mLocPrefs.edit();
            editor.remove(key + LocationLat);
            editor.remove(key + LocationLong);
            editor.remove(key + LocationProvider);
            editor.apply();
        }
    }

    private Location getLocation(String key) {
        Location result = null;
        // Returns null unless setLocation has stored a provider string for this key.
        String provider = mLocPrefs.getString(key + LocationProvider, null);
        if (provider != null) {
            result = new Location(provider);
            // Coordinates are kept as raw IEEE bits because SharedPreferences has no double type.
            // The Long.MAX_VALUE default decodes to NaN.
            result.setLongitude(Double.longBitsToDouble(mLocPrefs.getLong(key + LocationLong, Long.MAX_VALUE)));
            result.setLatitude(Double.longBitsToDouble(mLocPrefs.getLong(key + LocationLat, Long.MAX_VALUE)));
            result.setAccuracy(mLocPrefs.getFloat(key + LocationAccuracy, Float.MAX_VALUE));
        }

        return result;
    }

    private void setLocation(String key, Location location) {
        SharedPreferences.Editor editor = mLocPrefs.edit();
        // Writes all four entries through one editor, so a single apply publishes them together.
        editor.putLong(key + LocationLat, Double.doubleToLongBits(location.getLatitude()));
        editor.putLong(key + LocationLong, Double.doubleToLongBits(location.getLongitude()));
        editor.putFloat(key + LocationAccuracy, location.getAccuracy());
        editor.putString(key + LocationProvider, location.getProvider());
        editor.apply();
    }

    public void saveGeoRegions(JSONArray geoRegions) {
        SharedPreferences.Editor editor = mLocPrefs.edit();
        editor.putString(GeoRegionsKey, geoRegions.toString());
        editor.apply();
    }

    public SimpleGeofence loadGeoFence(String id) {
        // Parses the whole stored list on every lookup. Returns null for an unknown id or when
        // nothing is stored.
        Map<String, SimpleGeofence> allFences = restoreGeofences();
        return allFences.get(id);
    }

    public Map<String, SimpleGeofence> restoreGeofences() {
        // Returns an empty map when no regions are stored or the stored text is not a JSON array.
        Map<String, SimpleGeofence> simpleFences = new HashMap<>();
        JSONArray json = null;
        String jsonContent = mLocPrefs.getString(GeoRegionsKey, null);
        if (jsonContent != null) {
            try {
                json = new JSONArray(jsonContent);
            } catch (JSONException jsonEx) {
                Logger.d("Error restoring geo Regions json:" + jsonEx.toString());
            }
        }

        if (json != null) {
            getGeofencesFromJson(simpleFences, json);
        }
        return simpleFences;
    }

    void getGeofencesFromJson(Map<String, SimpleGeofence> simpleFences, JSONArray json) {
        // Each element needs radius, id, segmentworks_id, name, latitude and longitude. The catch
        // sits inside the loop, so a missing or mistyped field skips only that element.
        for (int index = 0; index < json.length(); ++index) {
            try {
                JSONObject jsonObject = json.getJSONObject(index);
                Float radiusMeters = (float) jsonObject.getDouble("radius");
                String fenceId = jsonObject.getString("id");
                String segworksId = jsonObject.getString("segmentworks_id");
                // Zero or negative radii are skipped before a fence is built.
                if (radiusMeters <= 0) {
                    Logger.w("Skipping geo fence with invalid radius: " + radiusMeters + ". id: " + fenceId + ", segmentworksId: " + segworksId);
                    continue;
                }
                SimpleGeofence simpleFence = new SimpleGeofence(
                        fenceId,
                        segworksId,
                        jsonObject.getString("name"),
                        jsonObject.getDouble("latitude"),
                        jsonObject.getDouble("longitude"),
                        radiusMeters,
                        Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT);
                // Keyed by id, so a later element with a duplicate id replaces the earlier one.
                // Every fence watches both ENTER and EXIT.
                simpleFences.put(simpleFence.getId(), simpleFence);
            } catch (JSONException jsonEx) {
                Logger.e("Error creating geo fences from geo regions json", jsonEx);
            }
        }
    }

    public void saveGeoDataConfig(JSONObject geoDataConfig) {
        // Only stores the JSON. assignGeoDataConfig applies it now, and restoreGeoDataConfig
        // reapplies it at the next construction.
        SharedPreferences.Editor editor = mLocPrefs.edit();
        editor.putString(GeoDataKey, geoDataConfig.toString());
        editor.apply();
    }

    public void restoreGeoDataConfig() {
        JSONObject json = null;

        String jsonContent = mLocPrefs.getString(GeoDataKey, null);
        if (jsonContent != null) {
            try {
                json = new JSONObject(jsonContent);
            } catch (JSONException jsonEx) {
                Logger.d("Error restoring geo config json:" + jsonEx.toString());
            }
        }

        if (json != null) {
            assignGeoDataConfig(json);
        }
    }

    public GeofenceTransitionState getGeofenceTransitionState() {
        return this.mGeofenceTransitionState;
    }

}
