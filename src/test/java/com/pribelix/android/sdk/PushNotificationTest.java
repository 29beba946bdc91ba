package com.pribelix.android.sdk;

import static com.pribelix.android.sdk.InboxTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.HostApplication;
import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * S5: the app (MainApplication's PribeLix.init, against the stand-in server) draws an SDK push from
 * its payload, and its tap, buttons and dismissal are handled.
 */
@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void s5_pushIsDrawnFromItsPayloadAndItsTapButtonsAndDismissalAreHandled() throws Exception {
        String picture = server.setImage("win.png", png(6, 4));
        sdk.displayFirebaseNotification(push(
                "p", "ph-5", "payload", "Your horse won", "ol_push_title", "Results",
                "ol_push_label_1", "Bet again", "ol_event_1", "bet_again", "ol_deeplink_url_1", "https://site.example/bet", "ol_deeplink_app_1", "app://bet",
                "ol_push_label_2", "Later", "ol_event_2", "later", "ol_open_app_action_2", "false",
                "big_picture", picture, "promo", "p-1"));

        Notification n = latest();
        assertEquals("betfred-custom-channel-id", n.getChannelId());
        assertEquals("Results", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your horse won", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_stat_notification_icon, n.getSmallIcon().getResId());
        assertEquals(2, n.actions.length);
        assertEquals("Bet again", n.actions[0].title.toString());
        assertEquals("Later", n.actions[1].title.toString());
        Bitmap bigPicture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertNotNull(bigPicture);
        assertEquals(1, server.received("GET", "/images/win.png").size());

        // The body tap opens the app's notification activity with the payload; handled there, it
        // tracks the open and gives the caller's deep link.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WebActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("p-1", tap.getStringExtra("promo"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, tap).setup().get();
        assertTrue(sdk.isIntentFromPribeLixNotification(tap));
        assertEquals("https://site.example/bet", sdk.handlePribeLixNotificationIntent(tap, host, Collections.singletonList("ol_deeplink_url_1")));
        assertEquals("ph-5", sdk.getPhash());

        // Button 1 opens the app: its event reaches the server and the app link wins over the URL.
        PendingIntent button1 = n.actions[0].actionIntent;
        assertTrue(shadowOf(button1).isActivityIntent());
        assertEquals("app://bet", sdk.handlePribeLixNotificationIntent(shadowOf(button1).getSavedIntent(), host, null));
        await("button 1 event", () -> events("bet_again").size() == 1);
        assertEquals("ph-5", events("bet_again").get(0).getString("phash"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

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
    public void s5_categoryButtonsDefaultTitleInboxActionAndForeignPushes() throws Exception {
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

        // An inbox push's tap leads to the inbox.
        sdk.displayFirebaseNotification(push("p", "ph-c", "payload", "C", "ol_ac", "ri", "ol_ac_id", "msg-9"));
        Intent tap = shadowOf(latest().contentIntent).getSavedIntent();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, tap).setup().get();
        assertEquals("inbox", sdk.handlePribeLixNotificationIntent(tap, host, Collections.singletonList("ol_ac_id")));
        assertEquals("ph-c", sdk.getPhash());
        assertNull(sdk.handlePribeLixNotificationIntent(new Intent().putExtra("other", "x"), host, null));
    }
}
