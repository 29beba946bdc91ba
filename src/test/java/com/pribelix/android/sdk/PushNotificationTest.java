package com.pribelix.android.sdk;

import static com.pribelix.android.sdk.InboxTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.HostApplication;
import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.notifications.NotificationUtilsKt;
import com.welvator.androidbetfredcore.notifications.PushTest;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;

/**
 * The app (MainApplication's PribeLix.init, against the stand-in server) draws an SDK push from
 * its payload; its tap and the buttons that open the app reach the app's notification activity,
 * which hands them to the SDK's handler; the other buttons and the dismissal reach the manifest's
 * receivers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushTest.RecordingWebView.class)
public class PushNotificationTest {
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

    private static RemoteMessage push(String... keysAndValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < keysAndValues.length; i += 2) builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        return builder.build();
    }

    private Notification latest() {
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        assertFalse("no notification shown", all.isEmpty());
        return all.get(all.size() - 1);
    }

    private List<JSONObject> events(String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : server.events()) {
            if (e.optString("event_type").equals(type) && e.optString("tracking_id").equals(sdk.getTrackingId())) out.add(e);
        }
        return out;
    }

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * The user taps (a notification or one of its buttons that opens the app): its PendingIntent
     * starts the app's notification activity, WebActivity, which handles it.
     */
    static ActivityController<WebActivity> open(PendingIntent tap) throws Exception {
        tap.send();
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    /** Every URL the site's web view was told to load. */
    private static List<String> loaded(WebActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.web_nav_host);
        WebView page = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.webView);
        return ((PushTest.RecordingWebView) Shadow.extract(page)).loaded;
    }

    @Test
    public void pushIsDrawnFromItsPayloadAndItsTapButtonsAndDismissalAreHandled() throws Exception {
        String picture = server.setFile("win.png", png(6, 4));
        sdk.displayFirebaseNotification(push(
                "p", "ph-5", "payload", "Your horse won", "ol_push_title", "Results",
                "ol_push_label_1", "Bet again", "ol_event_1", "bet_again", "ol_deeplink_url_1", "https://site.example/bet",
                "ol_push_label_2", "Later", "ol_event_2", "later", "ol_open_app_action_2", "false",
                "big_picture", picture, "promo", "p-1"));

        Notification n = latest();
        assertEquals(NotificationUtilsKt.CUSTOM_CHANNEL_ID, n.getChannelId());
        assertEquals("Results", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your horse won", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_stat_notification_icon, n.getSmallIcon().getResId());
        assertEquals(2, n.actions.length);
        assertEquals("Bet again", n.actions[0].title.toString());
        assertEquals("Later", n.actions[1].title.toString());
        Bitmap bigPicture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertNotNull(bigPicture);
        assertEquals(1, server.received("GET", "/files/win.png").size());

        // The body tap opens the app with the payload; the open is tracked.
        ActivityController<WebActivity> tapped = open(n.contentIntent);
        assertEquals("p-1", tapped.get().getIntent().getStringExtra("promo"));
        assertEquals("ph-5", sdk.getPhash());
        tapped.pause().stop().destroy();

        // Button 1 opens the app: its event reaches the server, the notification goes and the
        // button's link opens in the site.
        assertTrue(shadowOf(n.actions[0].actionIntent).isActivityIntent());
        ActivityController<WebActivity> bet = open(n.actions[0].actionIntent);
        await("button 1 event", () -> events("bet_again").size() == 1);
        assertEquals("ph-5", events("bet_again").get(0).getString("phash"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(loaded(bet.get()).contains("https://site.example/bet"));

        // Button 2 does not open the app: the receiver tracks it.
        PendingIntent button2 = n.actions[1].actionIntent;
        assertTrue(shadowOf(button2).isBroadcastIntent());
        button2.send();
        await("button 2 event", () -> events("later").size() == 1);
        assertEquals("ph-5", events("later").get(0).getString("phash"));

        // Dismissal reaches the dismissed receiver, which only logs it.
        n.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Notification Receiver").stream().anyMatch(l -> l.msg.equals("Dismissed notification with phash: ph-5!")));
    }

    @Test
    public void twoPushesShownTogetherKeepTheirOwnButtonsAndDismissal() throws Exception {
        sdk.displayFirebaseNotification(push("p", "ph-1", "payload", "First",
                "ol_push_label_1", "Go", "ol_push_label_2", "Later", "ol_event_2", "later", "ol_open_app_action_2", "false"));
        Notification first = latest();
        sdk.displayFirebaseNotification(push("p", "ph-2", "payload", "Second",
                "ol_push_label_1", "Go", "ol_push_label_2", "Later", "ol_event_2", "later", "ol_open_app_action_2", "false"));
        Notification second = latest();

        // The first notification's button still reports the first push.
        first.actions[1].actionIntent.send();
        await("button 2 event", () -> events("later").size() == 1);
        assertEquals("ph-1", events("later").get(0).getString("phash"));

        // Dismissing the second reports the second; its delete intent is for this app only and
        // can't be filled in by another.
        assertTrue(shadowOf(second.deleteIntent).isImmutable());
        assertEquals(app.getPackageName(), shadowOf(second.deleteIntent).getSavedIntent().getPackage());
        second.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Notification Receiver").stream().anyMatch(l -> l.msg.equals("Dismissed notification with phash: ph-2!")));
    }

    @Test
    public void categoryButtonsDefaultTitleAndForeignPushes() throws Exception {
        sdk.displayFirebaseNotification(push("payload", "Not ours"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // A known category gives its two fixed buttons, over any custom labels; an unknown one falls
        // back to the labels. With no title the app's name is the title.
        sdk.displayFirebaseNotification(push("p", "ph-a", "payload", "A", "ol_push_action_category", "YES", "ol_push_label_1", "Custom"));
        Notification yes = latest();
        assertEquals(Arrays.asList("Yes", "No"), Arrays.asList(yes.actions[0].title.toString(), yes.actions[1].title.toString()));
        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString(), yes.extras.getString(Notification.EXTRA_TITLE));
        sdk.displayFirebaseNotification(push("p", "ph-b", "payload", "B", "ol_push_action_category", "SOMETHING", "ol_push_label_1", "Custom"));
        assertEquals(1, latest().actions.length);
        assertEquals("Custom", latest().actions[0].title.toString());
    }
}
