/*
 * Robolectric test that drives the SDK's geofencing end to end. It puts a geo config, two regions
 * and an entry message on the shared server, then starts the application lazily so the SDK reads
 * that config, and feeds simulated network locations. Each move makes the SDK broadcast an intent
 * with one of three actions; moveTo() waits for it and runJob() runs the scheduled job service
 * with it on a worker thread. Assertions cover the region fetches and content posts the server
 * saw, saved preferences and shown notifications, and tearDown() removes the config from the
 * shared server.
 */
package com.pribelix.android.sdk;

import static com.pribelix.android.sdk.InboxTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.app.JobIntentService;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pribelix.android.sdk.internal.intentservice.GeofenceRefreshJobIntentService;
import com.pribelix.android.sdk.internal.intentservice.GeofenceTransitionJobIntentService;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.HostApplication;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Geofences and significant location of the SDK that the app initialised at start, on a device
 * with Play services (whose location part is the stand-in in stubs/), against the stand-in server.
 * The application starts in the test, after the server has its geo config.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = GeoTest.PlayServicesPresent.class)
public class GeoTest {
    /**
     * Key under which the server config is set and under which the asserted request paths are
     * built.
     */
    private static final String APP_KEY = "0123456789abcdef0123456789abcdef";
    /**
     * Broadcast actions seen per location event: a region transition, a move past the significant
     * distance, and the significant time passing.
     */
    private static final String TRANSITION = "com.pribelix.android.sdk.location.geo.transition";
    private static final String DISTANCE = "com.pribelix.android.sdk.location.geo.significantdistance";
    private static final String TIME = "com.pribelix.android.sdk.location.geo.significanttime";

    /** The device has Google Play services installed and up to date. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * Shared through the application class across tests, hence the config reset in tearDown().
     */
    private final PribeLixStandInServer server = HostApplication.server();
    private Application app;
    private LocationManager locationManager;

    @After
    public void tearDown() {
        server.setConfig(APP_KEY, null);
    }

    private void startApp() throws Exception {
        // Significant period 86400 s (one day), significant distance 1000 m and a 300 s ignore
        // window for geo state changes; set before the application exists so the SDK starts with
        // it.
        server.setConfig(APP_KEY, new JSONObject("{\"services\":{\"geo_regions\":true},\"configs\":{\"geo_regions\":{\"geo_mode\":2,"
                + "\"significant_timeperiod_s\":86400,\"significant_distance_m\":1000,\"polling_geostatechangeignore_timeperiod_s\":300}}}"));
        // With @LazyApplication this first access creates the application, after the config above
        // is in place.
        app = ApplicationProvider.getApplicationContext();
        // Granted before any location work so the SDK's permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setLocationEnabled(true);
        // moveTo() reports positions through NETWORK_PROVIDER, so that provider must be on.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private Intent moveTo(double latitude, double longitude, String action) throws InterruptedException {
        // Counted before the move so the wait can tell a new broadcast from earlier ones with the
        // same action.
        int before = broadcasts(action).size();
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(20);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
        await(action, () -> broadcasts(action).size() > before);
        // The newest broadcast with the action is the one this move caused.
        return broadcasts(action).get(broadcasts(action).size() - 1);
    }

    private List<Intent> broadcasts(String action) {
        // All broadcasts the application has sent so far, in order, kept to one action.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).collect(Collectors.toList());
    }

    /**
     * Plays JobScheduler for a job that GeoBroadcastReceiver enqueued: Robolectric's scheduler keeps
     * the job but not its work, which is the broadcast the receiver got; the job's thread runs it.
     */
    private void runJob(Class<? extends JobIntentService> service, int jobId, Intent work) throws Exception {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // The receiver enqueues the job asynchronously, so the test polls until it is pending.
        await("job " + jobId, () -> scheduler.getPendingJob(jobId) != null);
        JobInfo job = scheduler.getPendingJob(jobId);
        // Confirms the job under that id belongs to the expected service before running it.
        assertEquals(service.getName(), job.getService().getClassName());
        // Cancelled so that a later runJob with the same id does not find this job and pass its
        // wait at once.
        scheduler.cancel(jobId);
        // create() runs onCreate, which the service needs before handling work.
        JobIntentService instance = Robolectric.buildService(service).create().get();
        // onHandleWork is protected in JobIntentService, so reflection with setAccessible is used
        // to call it.
        Method handle = service.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        // A separate thread, because the await loop must keep idling the main looper while the
        // work runs and posts back to it.
        Thread worker = new Thread(() -> {
            try {
                handle.invoke(instance, work);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        worker.start();
        // Waits until the work returns, idling the main looper so anything it posted there also
        // runs.
        await(service.getSimpleName(), () -> !worker.isAlive());
    }

    private List<PribeLixStandInServer.Received> regionRequests() {
        // Region fetches the SDK made for this app key.
        return server.received("GET", "/geoconfig/" + APP_KEY);
    }

    private List<PribeLixStandInServer.Received> contentRequests() {
        return server.received("POST", "/geo-content/" + APP_KEY);
    }

    @Test
    public void regionsAroundTheDeviceAreWatchedAndAnEntryShowsItsMessage() throws Exception {
        // Two regions about 200 km apart; only the stadium, 300 m in radius, gets an entry message
        // below.
        server.addGeoRegion(new JSONObject("{\"id\":\"stadium\",\"segmentworks_id\":\"seg-stadium\",\"name\":\"Stadium\",\"latitude\":51.556,\"longitude\":-0.2796,\"radius\":300}"));
        server.addGeoRegion(new JSONObject("{\"id\":\"track\",\"segmentworks_id\":\"seg-track\",\"name\":\"Track\",\"latitude\":53.48,\"longitude\":-2.2,\"radius\":500}"));
        server.setGeoMessage("seg-stadium", "enter", new JSONObject().put("pushtext", "Welcome to the stadium").put("phash", "geo-ph").put("messagecontent", "%7B%7D"));
        startApp();
        // Simulated positions are only useful once the SDK has stored that it registered for
        // location updates.
        await("location updates registered", () -> app.getSharedPreferences("OL_Location_Data", Context.MODE_PRIVATE).getBoolean("LocationUpdatesRegisteredKey", false));

        // The first position (670 m south of the stadium) fetches the regions around it.
        Intent first = moveTo(51.55, -0.2796, DISTANCE);
        // The refresh job runs with the distance broadcast as its work.
        runJob(GeofenceRefreshJobIntentService.class, 31337, first);
        PribeLixStandInServer.Received regions = regionRequests().get(0);
        // The fetch carries the position as given and a max of 20.
        assertEquals("51.55", regions.query.get("latitude"));
        assertEquals("20", regions.query.get("max"));
        String saved = app.getSharedPreferences("OL_Location_Data", Context.MODE_PRIVATE).getString("GeoRegionsKey", "");
        // Both regions must be stored, with the whole saved string shown if the check fails.
        assertTrue(saved, saved.contains("seg-stadium") && saved.contains("seg-track"));

        // A day on, the daily update comes from 10 m away: too near for new regions, and the job ends at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        runJob(GeofenceRefreshJobIntentService.class, 31337, moveTo(51.5501, -0.2796, TIME));
        // Still one fetch: the 10 m move is far below the 1000 m significant distance.
        assertEquals(1, regionRequests().size());

        // Walking into the stadium.
        runJob(GeofenceTransitionJobIntentService.class, 31338, moveTo(51.556, -0.2796, TRANSITION));
        // The entry posts a content request naming the region's segment id and the status.
        JSONObject request = contentRequests().get(0).body.getJSONObject("geoRegion");
        assertEquals("seg-stadium", request.getString("segmentId"));
        assertEquals("enter", request.getString("status"));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification, carrying the text set for the stadium's entry.
        assertEquals(1, shown.size());
        assertEquals("Welcome to the stadium", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // Leaving and coming back within the ignore window: the exit is reported, the new entry is not.
        runJob(GeofenceTransitionJobIntentService.class, 31338, moveTo(51.55, -0.2796, TRANSITION));
        assertEquals("exit", contentRequests().get(1).body.getJSONObject("geoRegion").getString("status"));
        runJob(GeofenceTransitionJobIntentService.class, 31338, moveTo(51.556, -0.2796, TRANSITION));
        // No clock advance between exit and re-entry, so the re-entry comes well inside the 300 s
        // window: no third request and still one notification.
        assertEquals(2, contentRequests().size());
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }
}
