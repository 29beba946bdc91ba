/*
 * Schedules local notifications through WorkManager and checks what happens when the work runs.
 * The worker asks the server's message analytics endpoint for the campaign's text, and a
 * notification is posted only when text comes back. Each returned id is looked up in WorkManager
 * through its UUID to read its state. A local await moves the main looper and real time together.
 * Posted notifications are inspected, and cleared, through Robolectric's NotificationManager
 * shadow.
 */
package com.pribelix.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.pribelix.android.sdk.internal.jobs.LocalNotificationWorker;
import com.pribelix.android.sdk.internal.notification.local.LocalNotificationIdImpl;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.HostApplication;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Local notifications scheduled through the app's WorkManager (androidx.startup's, as on a
 * device); when one is due, the stand-in's split test decides what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private HostApplication app;
    private PribeLixStandInServer server;
    private PribeLix sdk;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        server = HostApplication.server();
        sdk = PribeLix.getInstance();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Polls up to 500 rounds, each idling 20 ms of looper time and then sleeping 20 ms of real
     * time, so it gives up after roughly 10 s of wall clock. Both clocks move because the work is
     * timed by the wall clock while its results are read on the main thread.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        // Reached only when every round missed. A condition already true returns after a single
        // idle, with no sleep.
        fail("timed out waiting for " + what);
    }

    /**
     * The id is cast to LocalNotificationIdImpl to reach the UUID WorkManager knows the work by.
     * get() blocks on the future, and any failure becomes an AssertionError, so callers need no
     * catch.
     */
    private WorkInfo.State state(LocalNotificationId id) {
        try {
            return WorkManager.getInstance(app).getWorkInfoById(((LocalNotificationIdImpl) id).getUuid()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts analytics requests whose body carries this campaign token. The filtered test expects
     * one per run of the work.
     */
    private List<PribeLixStandInServer.Received> splitTests(String campaign) {
        return server.received(r -> r.path.equals("/message/analytics") && r.body.optString("campaigntoken").equals(campaign));
    }

    @Test
    public void dueNotificationShowsTheSplitTestText() throws Exception {
        // The server answers camp-6 with this text, and the notification must show it instead of
        // the scheduled title.
        server.setLocalNotificationText("camp-6", "Your free bet is waiting");
        LocalNotificationMetadataBundle metadata = PribeLix.Companion.createLocalNotificationMetadataBundle();
        // Metadata entries reach the tap intent as extras, where promo is checked.
        metadata.putString("promo", "p-6");
        // A 2 000 ms delay, so the check at about 500 ms still finds nothing sent or shown.
        LocalNotificationId id = sdk.scheduleLocalNotification("Your bet", "camp-6", 2_000, metadata, MainActivity.class);

        // WorkManager times the delay by the wall clock, so the test lets it pass.
        WorkInfo work = WorkManager.getInstance(app).getWorkInfoById(((LocalNotificationIdImpl) id).getUuid()).get();
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        // The tag marks the work as the SDK's LocalNotificationWorker job.
        assertTrue(work.getTags().contains(LocalNotificationWorker.TAG));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splitTests("camp-6").isEmpty());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        await("local notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        JSONObject request = splitTests("camp-6").get(0).body;
        // pushtext is URL-encoded, so the space in Your bet arrives as %20.
        assertEquals("Your%20bet", request.getString("pushtext"));
        assertEquals(sdk.getTrackingId(), request.getString("trackingid"));

        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your free bet is waiting", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("p-6", tap.getStringExtra("promo"));
        // The p extra was not supplied by the test. Only its length of 32 is checked.
        assertTrue(tap.getStringExtra("p").length() == 32);
        // The notification appears before the work is marked done, so SUCCEEDED is awaited
        // separately.
        await("work done", () -> state(id) == WorkInfo.State.SUCCEEDED);
    }

    @Test
    public void filteredUserSeesNothingAndCancelAndClearWork() throws Exception {
        try {
            // A negative delay throws IllegalArgumentException. Reaching fail means it was
            // accepted.
            sdk.scheduleLocalNotification("Past", "camp-x", -1);
            fail("scheduled in the past");
        } catch (IllegalArgumentException expected) {
        }

        // 204 from the split test: the user is filtered out, the work still succeeds.
        server.setLocalNotificationText("camp-204", null);
        // A zero delay is accepted, unlike -1, and makes the work due at once.
        LocalNotificationId filtered = sdk.scheduleLocalNotification("Hidden", "camp-204", 0);
        await("filtered work", () -> state(filtered) == WorkInfo.State.SUCCEEDED);
        // The split test is asked once even though nothing is shown.
        assertEquals(1, splitTests("camp-204").size());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // One-hour delays keep both works ENQUEUED for the whole test, so only cancelling can
        // change their state.
        LocalNotificationId first = sdk.scheduleLocalNotification("First", "camp-a", 3_600_000);
        LocalNotificationId second = sdk.scheduleLocalNotification("Second", "camp-b", 3_600_000);
        sdk.cancelScheduledLocalNotification(first);
        await("first cancelled", () -> state(first) == WorkInfo.State.CANCELLED);
        // Cancelling one id leaves the other untouched.
        assertEquals(WorkInfo.State.ENQUEUED, state(second));
        sdk.cancelAllScheduledLocalNotifications();
        await("all cancelled", () -> state(second) == WorkInfo.State.CANCELLED);

        // A push is posted directly so that clearAllDeliveredNotifications has exactly one
        // notification to remove.
        sdk.displayFirebaseNotification(new RemoteMessage.Builder("s@fcm.googleapis.com").addData("p", "ph-6").addData("payload", "Shown").build());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        sdk.clearAllDeliveredNotifications();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
