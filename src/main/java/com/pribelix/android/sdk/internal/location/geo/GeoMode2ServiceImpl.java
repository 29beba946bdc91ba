package com.pribelix.android.sdk.internal.location.geo;

import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationResult;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.HttpResponseHandler;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.notification.NotificationSender;
import com.pribelix.android.sdk.internal.settings.Settings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns location updates and geofence transition events into geofence refreshes and geo message
 * requests. Geofences are only re-fetched after a significant move or once the significant time
 * window has passed.
 */
public class GeoMode2ServiceImpl implements GeoMode2Service {

    private final GeofenceTransitionState transition;
    private final Settings settings;
    private final HttpClient httpClient;
    private LocationMonitor locationMonitor;
    private GeofenceApi geofenceApi;
    private NotificationSender notificationSender;
    private UrlBuilder urlBuilder;
    private PayloadBuilder payloadBuilder;
    private LocationSettings locationSettings;

    @Inject
    public GeoMode2ServiceImpl(LocationSettings locationSettings, Settings settings, HttpClient httpClient,
                               LocationMonitor locationMonitor, GeofenceApi geofenceApi, NotificationSender notificationSender,
                               UrlBuilder urlBuilder, PayloadBuilder payloadBuilder) {
        this.locationSettings = locationSettings;
        // The transition state is read once here, so every call on this instance uses the same
        // object to check and record when a region last fired.
        this.transition = locationSettings.getGeofenceTransitionState();
        this.settings = settings;
        this.httpClient = httpClient;
        this.locationMonitor = locationMonitor;
        this.geofenceApi = geofenceApi;
        this.notificationSender = notificationSender;
        this.urlBuilder = urlBuilder;
        this.payloadBuilder = payloadBuilder;
    }

    /**
     * Refresh geofences based on a change in location.
     *
     * @param intent   containing an extra for a LocationResult
     * @param callback callback for the refresh geofences request
     */
    @Override
    public synchronized void refreshGeofencesForNewLocation(
            final Intent intent, final GeoCallback callback) {
        LocationResult result = LocationResult.extractResult(intent);

        if (result != null) {
            final Location location = result.getLastLocation();
            if (location != null) {
                Logger.v("Location age: " + ((System.currentTimeMillis() - location.getTime()) / 1000) + " seconds");
                Logger.v("Location: " + location.toString());

                final Location previousLocation = locationSettings.getLastEvaluation();
                // An identical fix (same latitude, longitude and accuracy) is acknowledged as
                // success without saving it, so repeated updates never re-trigger a refresh.
                if (previousLocation != null && locationsAreEqual(previousLocation, location)) {
                    // new location same as previous location
                    Logger.v("refreshGeofencesForNewLocation: new location is same as previous location.");
                    callback.onSuccess();
                } else {
                    // The fix is stored as the last evaluation before processing, so a later
                    // identical fix is skipped even if this refresh fails or is skipped for being
                    // insignificant.
                    locationSettings.setLastEvaluation(location);
                    processLocationForUpdatingGeofences(location, callback);
                }
            } else {
                Logger.v("Skipping geofence refresh due to null getLastLocation.");
                callback.onSuccess();
            }
        } else {
            Logger.v("Skipping geofence refresh due to null LocationResult from last location update.");
            callback.onSuccess();
        }
    }

    @Override
    public void restoreRegistrationIfRequired() {
        // This only restarts monitoring that was registered before, so nothing is started on a
        // fresh install.
        if (locationSettings.isLocationUpdatesRegistered()) {
            locationMonitor.start();
        }
    }

    @Override
    public void registerLocationUpdates() {
        locationMonitor.start();
    }

    /**
     * Creates a count down latch with the count of number of geofences that have been transitioned.
     * Creates an http request for a geo message for each transition.
     * The count down latch is used to wait for a response for all the http requests before exiting
     * this function.
     *
     * @param transition state of the transition
     * @param ids        list of ids
     * @return number of geofences that have been transitioned
     * @throws InterruptedException exception when awaiting count down latch
     */
    private long sendMessageForTransition(int transition,
                                          List<String> ids) throws InterruptedException {
        List<SimpleGeofence> geofences = new ArrayList<>();
        for (String id : ids) {
            SimpleGeofence geofence = locationSettings.loadGeoFence(id);
            if (geofence == null) {
                Logger.w("Geofence " + id + " not found");
                continue;
            }
            if (!this.transition.hasStateNotTriggeredWithinTimeFrame(id, transition)) {
                continue;
            }
            geofences.add(geofence);
        }

        // Every path in sendMessage counts down exactly once, so the latch reaches zero when all
        // requests finish. An empty list gives a zero count, and await returns at once.
        final CountDownLatch countDownLatch = new CountDownLatch(geofences.size());
        for (SimpleGeofence geofence : geofences) {
            sendMessage(geofence, transition, countDownLatch);
        }
        // wait 1 minute for all the requests to finish for the transition
        countDownLatch.await(60L, TimeUnit.SECONDS);
        // return the number of geofences transitioned
        return geofences.size();
    }

    /**
     * Constructs a new json request for a geo notification
     * Creates an http request to request a notification
     * Once a response is received the responsible geofence transition is stored so we don't transition again
     * within the time frame
     *
     * @param geoFence latest geofence that was transitioned
     * @param transition latest transition that was made
     * @param countDownLatch countdown latch to countdown
     */
    private void sendMessage(final SimpleGeofence geoFence, final int transition, final CountDownLatch countDownLatch) {
        try {
            Logger.d("Request message for geo fence " + geoFence.getName());

            JSONObject message = payloadBuilder.constructGeoContentRequest(geoFence.getSegworksId(),
                    transition);

            String url = urlBuilder.getGeoContentUrl(settings.getAppKey(), settings.getTrackingId());
            httpClient.httpPost(url, message, new HttpResponseHandler() {
                @Override
                public void onFailure(IOException e) {
                    Logger.e("Get geo response failure", e);
                    countDownLatch.countDown();
                }

                @Override
                public void onError(String errorMessage, int code) {
                    Logger.e("Get geo response error code: " + code + ": " + errorMessage);
                    countDownLatch.countDown();
                }

                @Override
                public void onResponse(String responseBody, int code) {
                    try {
                        JSONObject json = new JSONObject(responseBody);
                        // A missing or empty-string "message" means there is nothing to show.
                        // getJSONObject throws if the value is some other non-object, and that is
                        // caught below.
                        if (json.has("message") && !"".equals(json.getString("message"))) {
                            Logger.d("Sending notification for geofence transition");
                            notificationSender.sendNotification(json.getJSONObject("message"));
                        } else {
                            Logger.d("No geo message in response.");
                        }
                    } catch (JSONException e) {
                        Logger.e("Error parsing geo message response", e);
                    } finally {
                        // The region's transition is recorded in finally, so a malformed body
                        // still blocks a repeat within the time frame. Failures and error codes do
                        // not record it, so those may be retried.
                        GeoMode2ServiceImpl.this.transition.updateTransactionStateForRegion(geoFence.getId(), transition);
                        countDownLatch.countDown();
                    }
                }
            });
        } catch (JSONException e) {
            Logger.e("Error: " + e);
            countDownLatch.countDown();
        } catch (UnsupportedEncodingException e) {
            Logger.e("Geo Mode 2, failed to construct url: " + e);
            countDownLatch.countDown();
        }
    }

    @Override
    public long deliverGeofenceMessages(GeofencingEvent intent) throws InterruptedException {
        int transition = intent.getGeofenceTransition();
        // Only enter and exit lead to messages. Any other transition returns -1, which callers can
        // tell apart from a count of 0.
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            List<Geofence> triggeringGeofences = intent.getTriggeringGeofences();
            String[] ids = new String[triggeringGeofences.size()];
            for (int i = 0; i < triggeringGeofences.size(); i++) {
                ids[i] = triggeringGeofences.get(i).getRequestId();
            }

            String joinedIds = TextUtils.join(",", ids);

            Logger.d("Geo transition: " + GeofenceTransitionState.transitionAsString(transition)
                    + ", with ids: " + joinedIds);
            return sendMessageForTransition(transition, new ArrayList<>(Arrays.asList(ids)));
        } else {
            Logger.e("An invalid transition occurred:" + transition);
            return -1;
        }

    }

    private void processLocationForUpdatingGeofences(Location newLocation, GeoCallback callback) {
        Location previousLocation = locationSettings.getGeofenceRequestLocation();
        if (previousLocation != null) {
            final float movedDistance = previousLocation.distanceTo(newLocation);
            final Calendar significantTimeCutOff = Calendar.getInstance();
            // The cutoff is now minus significantTimeSeconds. For example, with 3600 the last
            // successful request must be older than one hour to force a refresh.
            significantTimeCutOff.add(Calendar.SECOND, (int) -locationSettings.significantTimeSeconds);
            final long cutoffTimeMillis = significantTimeCutOff.getTimeInMillis();
            final long lastGeoDataCallMillis = locationSettings.getGeofenceRequestSuccessTime();

            // A refresh happens when the device has moved at least the significant distance or the
            // last success is older than the cutoff. Otherwise there is nothing to do.
            if (locationSettings.significantDistanceMeters <= movedDistance || lastGeoDataCallMillis < cutoffTimeMillis) {
                String fmtMessage =
                        String.format(Locale.ENGLISH, "Significant Change - Last geofence data request distance :%2.2f,  time :%d, location:",
                                movedDistance, lastGeoDataCallMillis);
                logLocationEvent(fmtMessage, newLocation);

                geofenceApi.requestGeofences(newLocation, callback);
            } else {
                callback.onSuccess();
            }
        } else {
            // don't have a geofence request location just request geofences
            logLocationEvent("First location", newLocation);

            geofenceApi.requestGeofences(newLocation, callback);
        }
    }

    private boolean locationsAreEqual(Location first, Location second) {
        // This uses exact float and double equality on purpose, so any tiny change counts as a new
        // location.
        return first.getLatitude() == second.getLatitude() && first.getLongitude() == second.getLongitude() && first.getAccuracy() == second.getAccuracy();
    }

    private void logLocationEvent(String message, Location newLocation) {
        Logger.d(message + ": " + newLocation.getProvider()
                + ", " + newLocation.getLatitude() + ", " + newLocation.getLongitude());
    }
}
