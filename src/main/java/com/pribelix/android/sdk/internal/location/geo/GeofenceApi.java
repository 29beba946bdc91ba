package com.pribelix.android.sdk.internal.location.geo;

import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.pribelix.android.sdk.internal.config.ConfigService;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.HttpResponseHandler;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the geofence list for a location from the server and hands the difference against the
 * stored set to LocationMonitor.
 */
public class GeofenceApi {

    private Settings settings;
    private HttpClient httpClient;
    private LocationSettings locationSettings;
    private LocationMonitor locationMonitor;
    private ConfigService configService;
    private UrlBuilder urlBuilder;

    @Inject
    public GeofenceApi(Settings settings, HttpClient httpClient, LocationSettings locationSettings,
                       LocationMonitor locationMonitor, ConfigService configService,
                       UrlBuilder urlBuilder) {
        this.settings = settings;
        this.httpClient = httpClient;
        this.locationSettings = locationSettings;
        this.locationMonitor = locationMonitor;
        this.configService = configService;
        this.urlBuilder = urlBuilder;
    }

    /**
     * Request geofences from api
     *
     * @param location location of device
     * @param callback callback
     */
    public void requestGeofences(final Location location, final GeoMode2Service.GeoCallback callback) {
        // Record attempt time.
        locationSettings.setGeofenceRequestAttemptTime();
        // The location is saved before the request runs, so the next distance check measures from
        // here even if this fetch fails.
        locationSettings.setGeofenceRequestLocation(location);

        // wait for config service to load and then request geo fences
        configService.waitForConfigToLoad(new ConfigService.ConfigCompletionHandler() {
            @Override
            public void completedWithStatus(ConfigService.ConfigCompletionStatus status) {
                // Geofences are fetched whatever the config status is, including when loading the
                // config failed.
                getGeoFences(location, callback);
            }
        });
    }

    /**
     * Creates geo fence url and performs an http get request
     * Callback is notified when response has finished
     * @param location current location of device
     * @param callback callback
     */
    private void getGeoFences(final Location location, final GeoMode2Service.GeoCallback callback) {
        String geoFenceUrl;
        try {
            // The trailing 20 is passed to the URL builder as is.
            geoFenceUrl = urlBuilder.getGeoFenceUrl(settings.getAppKey(), settings.getTrackingId(), location, 20);
        } catch (UnsupportedEncodingException e) {
            Logger.e("Could not encode geo fence URL", e);
            callback.onFailure();
            return;
        }

        Logger.v("New geo config URL " + geoFenceUrl);

        httpClient.httpGet(geoFenceUrl, null,
                new HttpResponseHandler() {
                    @Override
                    public void onFailure(IOException e) {
                        Logger.e("Bad response from geo fence request", e);
                        callback.onFailure();
                    }

                    @Override
                    public void onError(String message, int code) {
                        Logger.e("Bad json response from geo fence request: " + message);
                        callback.onFailure();
                    }

                    @Override
                    public void onResponse(String responseBody, int code) {
                        try {
                            JSONObject json = new JSONObject(responseBody);
                            // The stored geodata config is restored and significant monitoring
                            // restarted before parsing the regions. A missing "geo_regions" still
                            // throws afterwards, so those two steps have already run.
                            locationSettings.restoreGeoDataConfig();
                            locationMonitor.startSignificantLocationMonitoring();
                            JSONArray geoFences = json.getJSONArray("geo_regions");
                            HashMap<String, SimpleGeofence> geoRegions = new HashMap<>();
                            locationSettings.getGeofencesFromJson(geoRegions, geoFences);
                            // Stale ids must be computed from the previously saved regions before
                            // saveGeoRegions overwrites them.
                            List<String> staleIds = geofencesToRemove(geoRegions);
                            processGeofencesForMonitoring(staleIds, geoRegions);
                            locationSettings.saveGeoRegions(geoFences);
                            locationMonitor.clearTransitionsNotPresentForMonitoring(geoRegions);

                            // The success time is set only after everything is stored, so any
                            // parse failure leaves the time-based refresh due.
                            locationSettings.setGeofenceRequestSuccessTime();
                            Logger.d("Request new geo fences succeeded");

                            callback.onSuccess();
                        } catch (JSONException e) {
                            Logger.e("Exception occurred while parsing geo fence JSON data", e);
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * compare the previous saved geo fences with the new set of geo fences
     *
     * @param fences the latest set of geo fences
     * @return list of geo fences ids that haven't been updated by the latest geo fence response
     */
    private List<String> geofencesToRemove(Map<String, SimpleGeofence> fences) {
        List<String> staleIds = new ArrayList<>();
        // Any stored id that is absent from the new response is returned for removal.
        for (Map.Entry<String, SimpleGeofence> entry : locationSettings.restoreGeofences().entrySet()) {
            if (!fences.containsKey(entry.getKey())) {
                Logger.v("removing from monitoring: " + entry.getKey());
                staleIds.add(entry.getKey());
            }
        }
        return staleIds;
    }

    /**
     * Creates geofence objects for all the passed in geofences
     * Hands the new geofences and the stale ids to the location monitor
     *
     * @param staleIds ids for any old geofences
     * @param fences geofences to start monitoring
     */
    private void processGeofencesForMonitoring(List<String> staleIds, Map<String, SimpleGeofence> fences) {
        List<Geofence> geofences = new ArrayList<>(fences.size());
        for (SimpleGeofence geofence : fences.values()) {
            geofences.add(geofence.toGeofence());
        }
        locationMonitor.refreshGeofenceMonitoring(staleIds, geofences);
    }
}
