package com.welvator.androidbetfredcore.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.pribelix.android.sdk.PribeLix;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.HostApplication;
import com.welvator.androidbetfredcore.MainApplication;
import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * FCM hands CustomFirebaseManager a message (handleIntent with FCM's RECEIVE and NEW_TOKEN
 * intents, as the library's service does). An SDK message ("p") is drawn on the app's channel and
 * its tap opens WebActivity at the target with the payload popup and the phash sent to the page;
 * an Optimove message goes to OptimovePushReceiver (MainApplication turns Optimove on); a new token is
 * registered with the SDK's (stand-in) server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushTest.RecordingWebView.class)
public class PushTest {
    private MainApplication app;
    private NotificationManager notifications;

    @Before
    public void startTheApp() {
        app = ApplicationProvider.getApplicationContext();
        notifications = app.getSystemService(NotificationManager.class);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity is not kept; launching it only ensures the start path has run before any
        // message arrives.
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
    }

    @Test
    public void sdkPushIsDrawnAndItsTapOpensTheTargetWithThePopupAndPhash() throws Exception {
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m1")
                .putExtra("p", "phash-42")
                .putExtra("payload", "Your free bet is waiting")
                .putExtra("target", "https://www.example.com/promotions"));

        // The channel was set up at start, and is the only one.
        assertEquals(1, notifications.getNotificationChannels().size());
        assertNotNull(notifications.getNotificationChannel(NotificationUtilsKt.CUSTOM_CHANNEL_ID));
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals(NotificationUtilsKt.CUSTOM_CHANNEL_ID, n.getChannelId());
        // headsUpContentView is set only when the builder was given a custom heads-up view, so
        // this checks that the app's layout is used.
        assertEquals(R.layout.custom_heads_up_notification_layout, n.headsUpContentView.getLayoutId());
        assertEquals("Your free bet is waiting", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // getSavedIntent returns the intent that the PendingIntent wraps, so the tap is replayed
        // by building the activity from it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WebActivity.class.getName(), tap.getComponent().getClassName());
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, tap).setup();
        idle();
        // The open is tracked with the SDK; the web view loads the target, shows the popup and
        // sends the phash to the page.
        assertEquals("phash-42", PribeLix.Companion.getInstance().getPhash());
        // Shadow.extract returns the RecordingWebView shadow that @Config installs for this
        // WebView instance.
        List<String> loaded = ((RecordingWebView) Shadow.extract(webView(web.get()))).loaded;
        // Only the last two loads are compared: the target first, then the script that passes the
        // phash, in that order. Any earlier loads are ignored.
        assertEquals(List.of("https://www.example.com/promotions",
                "javascript:(function(){ App.bus.command('other-levels:set-phash', 'phash-42'); })();"),
                loaded.subList(loaded.size() - 2, loaded.size()));
        // The popup is the most recent dialog shown anywhere in the test.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Your free bet is waiting", ((TextView) popup.findViewById(R.id.alertDialogBodyText)).getText().toString());

        // A later push with the same p: its tap opens its own target.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m2")
                .putExtra("p", "phash-42")
                .putExtra("payload", "Race day")
                .putExtra("target", "https://www.example.com/racing"));
        // Reads the first notification listed, whose tap intent must carry the second message's
        // target.
        Notification later = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("https://www.example.com/racing", shadowOf(later.contentIntent).getSavedIntent().getStringExtra("target"));
    }

    @Test
    public void optimovePushGoesToItsReceiverAndItsTapOpensItsDeepLink() throws Exception {
        // Without a p extra this is not an SDK message; the deep link travels as a JSON string
        // under data.
        Intent optimove = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "o1")
                .putExtra("id", "5")
                .putExtra("title", "Tonight's racing")
                .putExtra("alert", "Best odds guaranteed")
                .putExtra("data", new JSONObject().put("deeplink", "https://www.example.com/racing").toString());
        deliver(optimove);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals(NotificationUtilsKt.CUSTOM_CHANNEL_ID, n.getChannelId());
        assertEquals("Tonight's racing", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The tap comes back to the receiver, which opens WebActivity with the message.
        n.contentIntent.send();
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        // WebActivity is first built with a plain intent, and the recorded one arrives through
        // newIntent, as it does for an activity that is already open.
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup();
        idle();
        web.newIntent(open);
        idle();
        assertEquals("https://www.example.com/racing", shadowOf(webView(web.get())).getLastLoadedUrl());
    }

    @Test
    public void newTokenIsRegisteredAndWebActivityUnregistersWhenNotificationsAreOff() throws Exception {
        PribeLixStandInServer server = HostApplication.server();
        // Read before the token arrives; awaitDevice looks the device up by this id.
        String deviceId = PribeLix.Companion.getInstance().getDeviceId();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        // Polled because the registration reaches the server from the SDK's own threads.
        assertTrue(awaitDevice(server, deviceId, d -> "fcm-token-1".equals(d.optString("devicetoken"))).getBoolean("registered"));

        // Notifications allowed: WebActivity leaves the registration alone.
        Predicate<PribeLixStandInServer.Received> unregister = r -> r.path.equals("/v1/device") && "unregister".equals(r.body.optString("type"));
        // Counts the unregister requests so far, so the checks below compare against this baseline
        // rather than against zero.
        int unregistrations = server.received(unregister).size();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup();
        idle();
        // A real-time pause gives any background unregister time to reach the server. Without it,
        // the equal count could pass only because the request had not arrived yet.
        Thread.sleep(500);
        assertEquals(unregistrations, server.received(unregister).size());

        // Not allowed: it unregisters the device.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup();
        idle();
        // The device keeps its token while it is marked as not registered.
        assertEquals("fcm-token-1", awaitDevice(server, deviceId, d -> !d.optBoolean("registered")).getString("devicetoken"));
        assertEquals(unregistrations + 1, server.received(unregister).size());
    }

    private void deliver(Intent fcmIntent) {
        // A new service for each message, created through Robolectric so that its onCreate has
        // run; handleIntent is the entry point that FCM's own service calls.
        CustomFirebaseManager service = Robolectric.buildService(CustomFirebaseManager.class).create().get();
        service.handleIntent(fcmIntent);
        idle();
    }

    private static JSONObject awaitDevice(PribeLixStandInServer server, String deviceId, Predicate<JSONObject> state) throws Exception {
        // Up to 100 polls 50 ms apart, about 5 s of real time, idling the main looper between
        // polls so that callbacks posted there can run.
        for (int i = 0; i < 100; i++) {
            JSONObject device = server.device(deviceId);
            if (device != null && state.test(device)) return device;
            Thread.sleep(50);
            idle();
        }
        // The message shows the device's last recorded state, or null if the server never saw it.
        throw new AssertionError("device " + deviceId + " is " + server.device(deviceId));
    }

    private static WebView webView(WebActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.web_nav_host);
        // The same nav-host lookup as for MainActivity, using WebActivity's host id.
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.webView);
    }

    /** Robolectric's web view, keeping every URL it is asked to load. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        public final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            loaded.add(url);
            // Still calls Robolectric's implementation, so getLastLoadedUrl keeps working for the
            // other test.
            super.loadUrl(url, headers);
        }
    }

    private static void idle() {
        // Runs only the tasks that are due now; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
