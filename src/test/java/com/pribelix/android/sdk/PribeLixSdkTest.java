package com.pribelix.android.sdk;

import static com.pribelix.android.sdk.InboxTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.pribelix.android.sdk.callbacks.GetTagResponseHandler;
import com.pribelix.android.sdk.internal.jobs.DeviceRegistrationWorker;
import com.pribelix.android.sdk.internal.tracking.session.SessionService;
import com.pribelix.android.sdk.tracking.tag.TagType;
import com.pribelix.standin.PribeLixStandInServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's jobs S1-S4 and S13, driven through its public API against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PribeLixSdkTest {
    private static final String APP_KEY = "0123456789abcdef0123456789abcdef";
    private static final String CONFIG = "{\"services\":{\"geo_regions\":false,\"rich_inbox\":true},\"configs\":{\"rich_inbox\":{\"sync_time_limit_s\":60}}}";

    private Application app;
    private PribeLixStandInServer server;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        server = PribeLixStandInServer.start(0);
        server.setConfig(APP_KEY, new JSONObject(CONFIG));
        // A new process for each test: no SDK instance, a fresh WorkManager, the app in the background.
        PribeLix.instance = null;
        Configuration config = new Configuration.Builder().setDefaultProcessName(app.getPackageName()).setExecutor(new SynchronousExecutor()).setTaskExecutor(new SynchronousExecutor()).build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        if (process.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        PribeLixImpl.setPribeLixUrls(server.urls());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Options options(String appKey) {
        Options options = new Options();
        options.appKey = appKey;
        options.notificationActivity = Activity.class;
        options.notificationSmallIcon = android.R.drawable.sym_def_app_icon;
        return options;
    }

    private PribeLix init() {
        return PribeLix.Companion.init(app, options(APP_KEY));
    }

    private Boolean register(PribeLix sdk, String token) throws InterruptedException {
        AtomicReference<Boolean> done = new AtomicReference<>();
        sdk.setDeviceToken(token);
        sdk.registerDeviceWithToken(token, done::set);
        await("registration of " + token, () -> done.get() != null);
        return done.get();
    }

    @Test
    public void s1_initLoadsConfigRegistersDeviceAndSchedulesReRegistration() throws Exception {
        PribeLix sdk = init();
        await("config", () -> app.getSharedPreferences("CONFIGPREFERENCE", Context.MODE_PRIVATE).contains("CONFIGKEY"));
        PribeLixStandInServer.Received configRequest = server.received("GET", "/config/application/android/" + APP_KEY).get(0);
        assertEquals("4.0.0", configRequest.query.get("sdkVersion"));
        assertEquals(new JSONObject(CONFIG).toString(), app.getSharedPreferences("CONFIGPREFERENCE", Context.MODE_PRIVATE).getString("CONFIGKEY", null));

        assertTrue(register(sdk, "token-1"));
        JSONObject device = server.device(sdk.getDeviceId());
        assertEquals("token-1", device.getString("devicetoken"));
        assertEquals(sdk.getTrackingId(), device.getString("trackingid"));
        assertTrue(device.getBoolean("registered"));
        assertEquals("enabled", device.getJSONObject("notification_settings").getString("notifications"));

        List<WorkInfo> periodic = WorkManager.getInstance(app).getWorkInfosForUniqueWork("com.pribelix.sdk.DEVICE_REGISTRATION_WORKER_PERIODIC_UNIQUE_NAME").get();
        assertEquals(1, periodic.size());
        assertEquals(WorkInfo.State.ENQUEUED, periodic.get(0).getState());
        assertTrue(periodic.get(0).getTags().contains(DeviceRegistrationWorker.TAG_PERIODIC));

        // The next start of the app registers the stored token again and keeps the one periodic job.
        int registrations = device.getInt("registrations");
        PribeLix.instance = null;
        PribeLix again = init();
        await("re-registration at start", () -> server.device(again.getDeviceId()).optInt("registrations") == registrations + 1);
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("com.pribelix.sdk.DEVICE_REGISTRATION_WORKER_PERIODIC_UNIQUE_NAME").get().size());

        again.unregisterDevice();
        await("unregistration", () -> !server.device(again.getDeviceId()).optBoolean("registered"));
    }

    @Test
    public void s1_initRejectsInvalidOptionsAndCanBeRetried() {
        for (Options bad : Arrays.asList(options("not-a-key"), options(APP_KEY.toUpperCase()), options(null))) {
            try {
                PribeLix.Companion.init(app, bad);
                fail("accepted app key " + bad.appKey);
            } catch (IllegalArgumentException expected) {
                assertFalse(PribeLix.Companion.isInitialised());
            }
        }
        Options noIcon = options(APP_KEY);
        noIcon.notificationSmallIcon = -1;
        try {
            PribeLix.Companion.init(app, noIcon);
            fail("accepted a missing small icon");
        } catch (IllegalArgumentException expected) {
            assertFalse(PribeLix.Companion.isInitialised());
        }
        assertEquals(APP_KEY, init().getAppKey());
    }

    @Test
    public void s1_failedRegistrationReportsFalseAndKeepsToken() throws Exception {
        PribeLix sdk = init();
        server.stop();
        assertFalse(register(sdk, "token-offline"));
        assertEquals("token-offline", sdk.getDeviceToken());
    }

    @Test
    public void s2_trackingIdChangeAndSessionFollowTheProcessLifecycle() throws Exception {
        PribeLix sdk = init();
        register(sdk, "token-2");
        String anonymous = sdk.getTrackingId();
        assertTrue(anonymous.startsWith("@OL@"));

        sdk.setTrackingID("user-42");
        await("tracking id change", () -> server.trackingIdChanges().size() == 1 && "user-42".equals(server.device(sdk.getDeviceId()).optString("trackingid")));
        JSONObject change = server.trackingIdChanges().get(0);
        assertEquals("user-42", change.getString("tracking_id"));
        assertEquals(anonymous, change.getString("prev_tracking_id"));
        assertEquals("user-42", sdk.getTrackingId());
        Intent broadcast = shadowOf(app).getBroadcastIntents().stream().filter(i -> SessionService.TRACKING_ID_CHANGED_BROADCAST_NAME.equals(i.getAction())).findFirst().get();
        assertEquals("user-42", broadcast.getStringExtra("TRACKINGID"));

        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(sdk.isSessionInProgress());
        await("session start", () -> server.received(r -> r.path.equals("/0.8/session")).size() == 1);
        String sid = server.received(r -> r.path.equals("/0.8/session")).get(0).body.optString("sid");
        assertEquals("user-42", server.session(sid).getJSONObject("start").getString("tracking_id"));

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(sdk.isSessionInProgress());
        await("session end", () -> server.session(sid).has("end"));
        assertTrue(server.session(sid).getJSONObject("end").getInt("session_length") >= 0);
    }

    @Test
    public void s2_backgroundWithinASecondStartsNoSession() throws Exception {
        PribeLix sdk = init();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(sdk.isSessionInProgress());
        assertTrue(server.received(r -> r.path.startsWith("/0.8/session")).isEmpty());
    }

    @Test
    public void s3_eventsReachTheServerAndEmptyTypesAreDropped() throws Exception {
        PribeLix sdk = init();
        sdk.registerEvent("purchase", "basket", "ph-1");
        sdk.registerEvent("", "dropped");
        sdk.registerEvent("login", "web");
        await("events", () -> server.events().size() == 2);
        Thread.sleep(200);
        assertEquals(2, server.received("POST", "/0.8/register_app_event").size());
        for (JSONObject event : server.events()) {
            assertEquals(APP_KEY, event.getString("app_key"));
            assertEquals(sdk.getDeviceId(), event.getString("device_id"));
            assertEquals(sdk.getTrackingId(), event.getString("tracking_id"));
            if (event.getString("event_type").equals("purchase")) {
                assertEquals("basket", event.getString("event_label"));
                assertEquals("ph-1", event.getString("phash"));
            } else {
                assertEquals("web", event.getString("event_label"));
            }
        }
    }

    @Test
    public void s4_tagsSetBatchGetAndDeleteAll() throws Exception {
        PribeLix sdk = init();
        sdk.setTrackingID("user-7");
        sdk.setTag("hasLoggedIn", "true", TagType.STRING);
        sdk.batchSetTag(Arrays.asList(new JSONObject("{\"name\":\"tier\",\"value\":\"gold\",\"type\":\"string\"}"), new JSONObject("{\"name\":\"age\",\"value\":\"30\",\"type\":\"string\"}")));
        await("tags", () -> server.tags(APP_KEY, "user-7").size() == 3);
        assertEquals("true", server.tags(APP_KEY, "user-7").get("hasLoggedIn").getString("value"));
        assertEquals("string", server.tags(APP_KEY, "user-7").get("hasLoggedIn").getString("type"));

        assertEquals("gold", getTag(sdk, "tier")[0]);
        String[] missing = getTag(sdk, "nothing");
        assertNull(missing[0]);
        assertTrue(missing[1].contains("404"));

        sdk.deleteAllTags();
        await("tags deleted", () -> server.tags(APP_KEY, "user-7").isEmpty());
        assertTrue(getTag(sdk, "tier")[1].contains("404"));
    }

    /** [value, failure message] */
    private static String[] getTag(PribeLix sdk, String name) throws InterruptedException {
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
        await("tag " + name, () -> done[0]);
        return result;
    }

    @Test
    public void s13_changedNotificationSettingsReRegisterTheDevice() throws Exception {
        PribeLix sdk = init();
        assertTrue(register(sdk, "token-13"));
        int registrations = server.device(sdk.getDeviceId()).getInt("registrations");
        NotificationImportanceReceiver receiver = new NotificationImportanceReceiver();

        // Unchanged settings: nothing is queued or sent.
        receiver.onReceive(app, new Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED));
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(DeviceRegistrationWorker.TAG).get().isEmpty());

        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        receiver.onReceive(app, new Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED));
        await("re-registration", () -> server.device(sdk.getDeviceId()).optInt("registrations") == registrations + 1);
        JSONObject device = server.device(sdk.getDeviceId());
        assertEquals("token-13", device.getString("devicetoken"));
        assertEquals("disabled", device.getJSONObject("notification_settings").getString("notifications"));
        await("worker success", () -> {
            try {
                List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(DeviceRegistrationWorker.TAG).get();
                return infos.size() == 1 && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The new settings are now the registered ones, so another broadcast sends nothing.
        receiver.onReceive(app, new Intent(NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED));
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(DeviceRegistrationWorker.TAG).get().size());
        assertEquals(registrations + 1, server.received("POST", "/v1/device").size());
    }
}
