/*
 * Drives the SDK through the app's real start against the shared test server and checks what
 * reaches that server: the config fetch, the unique periodic re-registration work, session start
 * and end as the app's activities come and go, events, tags, and re-registration when notification
 * settings change. Every test first calls startApp, which must put the server's config in place
 * before the lazily started application is first fetched. The server is one instance for every
 * test, so the helpers filter its records by this run's tracking or device id. Waiting goes
 * through the shared await helper, which takes a description and a condition.
 */
package com.pribelix.android.sdk;

import static com.pribelix.android.sdk.InboxTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.pribelix.android.sdk.callbacks.GetTagResponseHandler;
import com.pribelix.android.sdk.internal.jobs.DeviceRegistrationWorker;
import com.pribelix.android.sdk.tracking.tag.TagType;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.AppRun;
import com.welvator.androidbetfredcore.HostApplication;
import com.welvator.androidbetfredcore.notifications.CustomFirebaseManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Start, sessions, events, tags and re-registration on the SDK that the app's start (MainApplication's PribeLix.init)
 * set up against the stand-in server; the app is started lazily, so that the server's config is in
 * place first. Sessions follow the app's activities; the device's broadcasts reach the manifest's
 * receivers.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PribeLixSdkTest {
    /**
     * Key the config is stored under on the server; the event test expects it back as app_key, so
     * it must match the key the app starts the SDK with.
     */
    private static final String APP_KEY = "0123456789abcdef0123456789abcdef";
    /**
     * Config served for APP_KEY: geo regions off, the rich inbox on with a sync time limit of 60
     * seconds. The first test compares the stored copy with this string parsed and serialised
     * again, so both sides use the same serialisation.
     */
    private static final String CONFIG = "{\"services\":{\"geo_regions\":false,\"rich_inbox\":true},\"configs\":{\"rich_inbox\":{\"sync_time_limit_s\":60}}}";

    /**
     * Shared by all tests and never reset here, so requests from earlier tests stay in its
     * records.
     */
    private final PribeLixStandInServer server = HostApplication.server();
    private Application app;
    private PribeLix sdk;

    /** The app starts, with the config that the server serves for the app's key. */
    private void startApp() throws Exception {
        // Must come before the next line: with lazy loading, the application, and the SDK set up
        // by its start, is created only when first fetched, and it would otherwise read whatever
        // config the server held.
        server.setConfig(APP_KEY, new JSONObject(CONFIG));
        app = ApplicationProvider.getApplicationContext();
        // Fetched after the app has started, so this is the instance that the app's start set up.
        sdk = PribeLix.getInstance();
    }

    /** FCM hands the app a new token, which the app registers with the SDK. */
    private void newToken(String token) throws InterruptedException {
        // Creates the messaging service and hands it the new-token intent directly, as FCM would
        // deliver it.
        Robolectric.buildService(CustomFirebaseManager.class).create().get()
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        // Registration happens in the background, so this waits until the server's record for this
        // device carries exactly this token; the null check covers a device that is not registered
        // yet.
        await("registration of " + token, () -> server.device(sdk.getDeviceId()) != null
                && token.equals(server.device(sdk.getDeviceId()).optString("devicetoken")));
    }

    @Test
    public void appStartLoadsTheConfigAndSchedulesPeriodicReRegistration() throws Exception {
        startApp();
        // The config is fetched in the background; its key appearing in the CONFIGPREFERENCE store
        // marks the fetch as done.
        await("config", () -> app.getSharedPreferences("CONFIGPREFERENCE", Context.MODE_PRIVATE).contains("CONFIGKEY"));
        // Earlier tests of the class can have sent the same request to the shared server; every
        // copy carries the same version, so the first is enough.
        PribeLixStandInServer.Received configRequest = server.received("GET", "/config/application/android/" + sdk.getAppKey()).get(0);
        assertEquals("4.0.0", configRequest.query.get("sdkVersion"));
        assertEquals(new JSONObject(CONFIG).toString(), app.getSharedPreferences("CONFIGPREFERENCE", Context.MODE_PRIVATE).getString("CONFIGKEY", null));

        // Exactly one entry under the unique name, tagged as periodic and not finished, shows the
        // re-registration is scheduled and still pending or running.
        List<WorkInfo> periodic = WorkManager.getInstance(app).getWorkInfosForUniqueWork("com.pribelix.sdk.DEVICE_REGISTRATION_WORKER_PERIODIC_UNIQUE_NAME").get();
        assertEquals(1, periodic.size());
        assertTrue(periodic.get(0).getTags().contains(DeviceRegistrationWorker.TAG_PERIODIC));
        assertFalse(periodic.get(0).getState().isFinished());
    }

    @Test
    public void aSessionRunsWhileTheAppIsInTheForeground() throws Exception {
        startApp();
        AppRun run = new AppRun();
        // A session needs the app to stay in the foreground for a while (a close within a second
        // starts none, as the next test shows), so the clock is idled a full second before
        // checking.
        AppRun.idle(Duration.ofMillis(1000));
        assertTrue(sdk.isSessionInProgress());
        await("session start", () -> sessionStarts().size() == 1);
        // The session id ties the later end record to this start.
        String sid = sessionStarts().get(0).body.optString("sid");

        run.close();
        // Idling after the close lets the app's background handling run before the session is
        // checked as over.
        AppRun.idle(Duration.ofMillis(1000));
        assertFalse(sdk.isSessionInProgress());
        await("session end", () -> server.session(sid).has("end"));
        assertTrue(server.session(sid).getJSONObject("end").getInt("session_length") >= 0);
    }

    @Test
    public void leavingWithinASecondStartsNoSession() throws Exception {
        startApp();
        new AppRun().close();
        // Opening and closing at once, then idling 1.5 seconds, past the one second a session
        // needs, shows that a short visit neither opens a session nor sends a start.
        AppRun.idle(Duration.ofMillis(1500));
        assertFalse(sdk.isSessionInProgress());
        assertTrue(sessionStarts().isEmpty());
    }

    /** This run's session starts (the server serves every test of the class). */
    private List<PribeLixStandInServer.Received> sessionStarts() {
        // Filters by this run's tracking id, since the shared server also holds session starts
        // from other tests.
        return server.received(r -> r.path.equals("/0.8/session") && sdk.getTrackingId().equals(r.body.optString("tracking_id")));
    }

    @Test
    public void eventsReachTheServerAndEmptyTypesAreDropped() throws Exception {
        startApp();
        sdk.registerEvent("purchase", "basket", "ph-1");
        sdk.registerEvent("", "dropped");
        await("event", () -> events().size() == 1);
        // The empty-type event must never arrive, so there is nothing to wait for: after the valid
        // one lands, a short pause gives the dropped one time to show up, and a count still of one
        // proves it was not sent.
        Thread.sleep(200);
        assertEquals(1, events().size());
        JSONObject event = events().get(0);
        assertEquals(APP_KEY, event.getString("app_key"));
        assertEquals(sdk.getTrackingId(), event.getString("tracking_id"));
        assertEquals("purchase", event.getString("event_type"));
        assertEquals("basket", event.getString("event_label"));
        assertEquals("ph-1", event.getString("phash"));
    }

    private List<JSONObject> events() {
        // Filters by this device, since the shared server also holds events from other tests.
        return server.events().stream().filter(e -> sdk.getDeviceId().equals(e.optString("device_id"))).collect(Collectors.toList());
    }

    @Test
    public void tagsBatchGetAndDeleteAll() throws Exception {
        startApp();
        String user = sdk.getTrackingId();
        // Two string tags in one batch; the server's list for this user reaching two shows both
        // arrived.
        sdk.batchSetTag(Arrays.asList(new JSONObject("{\"name\":\"tier\",\"value\":\"gold\",\"type\":\"string\"}"), new JSONObject("{\"name\":\"age\",\"value\":\"30\",\"type\":\"string\"}")));
        await("tags", () -> server.tags(sdk.getAppKey(), user).size() == 2);

        assertEquals("gold", getTag("tier")[0]);
        // A tag that was never set comes back through onFailure, with no value and a message that
        // mentions 404; after deleteAllTags, a tag that was set gives the same failure.
        String[] missing = getTag("nothing");
        assertNull(missing[0]);
        assertTrue(missing[1].contains("404"));

        sdk.deleteAllTags();
        await("tags deleted", () -> server.tags(sdk.getAppKey(), user).isEmpty());
        assertTrue(getTag("tier")[1].contains("404"));
    }

    /** [value, failure message] */
    private String[] getTag(String name) throws InterruptedException {
        // Slot 0 takes the value from onSuccess and slot 1 the message from onFailure; arrays let
        // the anonymous handler write results, since captured locals must be effectively final.
        String[] result = new String[2];
        boolean[] done = new boolean[1];
        sdk.getTag(name, new GetTagResponseHandler() {
            @Override
            public void onSuccess(String tagValue) {
                result[0] = tagValue;
                done[0] = true;
            }

            @Override
            public void onFailure(String message) {
                result[1] = message;
                done[0] = true;
            }
        });
        // The handler is called asynchronously; waiting on the done flag makes this helper return
        // only after one of the two callbacks ran.
        await("tag " + name, () -> done[0]);
        return result;
    }

    @Test
    public void changedNotificationSettingsReRegisterTheDevice() throws Exception {
        startApp();
        // A token is registered first so there is a device record with a registration count to
        // compare against.
        newToken("token-13");
        int registrations = server.device(sdk.getDeviceId()).getInt("registrations");

        // Unchanged settings: nothing is sent.
        app.sendBroadcast(new Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED));
        // Nothing should arrive, so there is no condition to wait for; the pause and the
        // main-looper idle give the receiver and any request time to happen before the count is
        // read.
        Thread.sleep(300);
        AppRun.idle(Duration.ZERO);
        assertEquals(registrations, server.device(sdk.getDeviceId()).getInt("registrations"));

        // The user blocks the app's notifications: the device is registered again with them off.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        app.sendBroadcast(new Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED));
        // Waits for exactly one more registration than before the settings changed.
        await("re-registration", () -> server.device(sdk.getDeviceId()).optInt("registrations") == registrations + 1);
        JSONObject device = server.device(sdk.getDeviceId());
        // The re-registration keeps the token registered earlier and reports notifications as
        // disabled.
        assertEquals("token-13", device.getString("devicetoken"));
        assertEquals("disabled", device.getJSONObject("notification_settings").getString("notifications"));

        // The new settings are now the registered ones, so another broadcast sends nothing.
        app.sendBroadcast(new Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED));
        // Same pause-then-idle pattern as above: the count must stay one above the start.
        Thread.sleep(300);
        AppRun.idle(Duration.ZERO);
        assertEquals(registrations + 1, server.device(sdk.getDeviceId()).getInt("registrations"));
    }
}
