/*
 * Runs the SDK's interstitial flow under Robolectric. Pages are registered on
 * PribeLixStandInServer by placement name, and the SDK is made to request them through app start,
 * a push tap or displayInterstitial. Each OLInterstitialActivity it starts is built from the
 * started intent, its page load is played by hand, and the test then acts as the user. events and
 * fetches read back what the server recorded for this installation, and nextInterstitial and
 * webView share one reflective path to the page's WebView. A finished activity is taken through
 * pause, stop and destroy before the SDK is expected to move on.
 */
package com.pribelix.android.sdk;

import static com.pribelix.android.sdk.InboxTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.pribelix.android.sdk.content.interstitial.Placement;
import com.pribelix.android.sdk.internal.content.interstitial.ui.OLInterstitialActivity;
import com.pribelix.android.sdk.internal.content.interstitial.ui.OLWebViewFragment;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.AppRun;
import com.welvator.androidbetfredcore.HostApplication;
import com.welvator.androidbetfredcore.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Interstitial messages, fetched from the stand-in server by placement and shown one at a time
 * in OLInterstitialActivity; clicks and closes are reported back.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private HostApplication app;
    /**
     * Its records are always filtered by this SDK's tracking id or app key, so only this
     * installation's traffic is counted.
     */
    private PribeLixStandInServer server;
    private PribeLix sdk;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        server = HostApplication.server();
        sdk = PribeLix.getInstance();
    }

    /**
     * Keeps the server's events whose event_type equals type and whose tracking_id is this SDK's,
     * in the server's order. The list is empty until the events arrive, so callers poll it with
     * await.
     */
    private List<JSONObject> events(String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : server.events()) {
            if (e.optString("event_type").equals(type) && e.optString("tracking_id").equals(sdk.getTrackingId())) out.add(e);
        }
        return out;
    }

    /**
     * Matches POST requests to the per-placement path built from app key, tracking id and
     * placement name. For example, App Open gives a path ending in /interstitial/App Open, with
     * the space compared literally. The count shows how often the SDK fetched that placement.
     */
    private List<PribeLixStandInServer.Received> fetches(String placement) {
        return server.received(r -> r.method.equals("POST") && r.path.equals("/interstitial/" + sdk.getAppKey() + "/" + sdk.getTrackingId() + "/interstitial/" + placement));
    }

    /** The next interstitial the SDK starts, brought up with its page loaded. */
    private ActivityController<OLInterstitialActivity> nextInterstitial() throws InterruptedException {
        // A one-element array lets the await lambda keep the intent it finds.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call takes exactly one
        // started activity.
        await("interstitial start", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(OLInterstitialActivity.class.getName(), started[0].getComponent().getClassName());
        // setup takes the activity through create, start and resume with the intent the SDK
        // started.
        ActivityController<OLInterstitialActivity> controller = Robolectric.buildActivity(OLInterstitialActivity.class, started[0]).setup();
        // The page loads (Robolectric's WebView has no engine, so the test plays its callbacks).
        WebView page = webView(controller.get());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/");
        // The main looper is idled so anything the two callbacks queued runs before the controller
        // is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The page's web view; it is loaded before its fragment is added, so it is read from the activity. */
    private static WebView webView(OLInterstitialActivity activity) {
        try {
            // Both fields are private and are read by name. Renaming either one makes every caller
            // fail with an AssertionError.
            Field fragment = OLInterstitialActivity.class.getDeclaredField("mWebViewFragment");
            fragment.setAccessible(true);
            Field view = OLWebViewFragment.class.getDeclaredField("mWebView");
            view.setAccessible(true);
            return (WebView) view.get(fragment.get(activity));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only a finishing activity is torn down. One that is still showing keeps its controller
     * usable.
     */
    private static void destroyIfFinishing(ActivityController<OLInterstitialActivity> controller) {
        if (controller.get().isFinishing()) controller.pause().stop().destroy();
    }

    @Test
    public void appOpenAndPushOpenInterstitialsAreShownAndTheirClicksAndClosesReported() throws Exception {
        // App Open has its own link and a .ol-close button, and Push Open has plain text only, so
        // the two pages cover the bridge close and the close image respectively.
        server.setInterstitial("App Open", "<p>Welcome back</p><a href=\"https://site.example/offer\">Offer</a><button class=\"ol-close\">X</button>");
        server.setInterstitial("Push Open", "<p>Race day</p>");

        // The user opens the app: a second later the session starts with the app-open placement.
        AppRun run = new AppRun();
        AppRun.idle(Duration.ofMillis(1000));
        ActivityController<OLInterstitialActivity> appOpen = nextInterstitial();
        // Exactly one fetch: starting the app asked for this placement once.
        assertEquals(1, fetches("App Open").size());
        OLInterstitialActivity shown = appOpen.get();
        WebView page = webView(shown);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Welcome back"));
        // The first fragment must be the web-view fragment whose field webView reads.
        assertTrue(shown.getSupportFragmentManager().getFragments().get(0) instanceof OLWebViewFragment);
        // A page with its own .ol-close controls hides the close image and closes through the bridge.
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.dismissInterstitialImage).getVisibility());

        // false lets the WebView follow the ordinary link itself, yet the SDK still reports a
        // Click whose event_label is that URL.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://site.example/offer"));
        await("click", () -> events("Click").size() == 1);
        // The click's phash is kept so the later Close event can be checked to carry the same
        // value.
        String phash = events("Click").get(0).getString("phash");
        assertEquals("https://site.example/offer", events("Click").get(0).getString("event_label"));

        ((OLWebViewFragment.WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).close();
        // Any work the bridge call queued runs here, before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isFinishing());
        // The activity is destroyed before the Close event is awaited, so its teardown has run by
        // then.
        destroyIfFinishing(appOpen);
        await("close", () -> events("Close").size() == 1);
        assertEquals(phash, events("Close").get(0).getString("phash"));

        // The tap on a push with ol_ac=int opens the push-open placement.
        sdk.displayFirebaseNotification(new RemoteMessage.Builder("s@fcm.googleapis.com")
                .addData("p", "ph-7").addData("payload", "Race day").addData("ol_ac", "int").build());
        List<Notification> pushes = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // The newest notification is the one just posted. Its contentIntent is fired as the user's
        // tap.
        PushNotificationTest.open(pushes.get(pushes.size() - 1).contentIntent);
        ActivityController<OLInterstitialActivity> pushOpen = nextInterstitial();
        assertEquals(1, fetches("Push Open").size());
        View close = pushOpen.get().findViewById(R.id.dismissInterstitialImage);
        // This page has no .ol-close element, so the native close image stays visible and no
        // Android bridge is attached.
        assertEquals(View.VISIBLE, close.getVisibility());
        assertNull(shadowOf(webView(pushOpen.get())).getJavascriptInterface("Android"));
        close.performClick();
        // performClick finishes the activity at once, with no looper idle needed before the check.
        assertTrue(pushOpen.get().isFinishing());
        destroyIfFinishing(pushOpen);
        await("second close", () -> events("Close").size() == 2);
        run.close();
    }

    @Test
    public void placementsShowOneAtATimeAndIgnoredOrMissingOnesAreSkipped() throws Exception {
        // Placement 2 carries the ol-ignore-interstitial class, and Placement 4 is never set on
        // the server, so these two are the skipped cases.
        server.setInterstitial("Placement 1", "<p>One</p>");
        server.setInterstitial("Placement 2", "<p class=\"ol-ignore-interstitial\">Two</p>");
        server.setInterstitial("Placement 3", "<p>Three</p>");

        // Placement 3 is asked first and shown at once, so the later requests queue behind it.
        sdk.displayInterstitial(Placement.PLACEMENT_3, null);
        ActivityController<OLInterstitialActivity> three = nextInterstitial();
        // While one is shown, later placements wait, whatever their priority.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        sdk.displayInterstitial(Placement.PLACEMENT_2, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        sdk.displayInterstitial(Placement.PLACEMENT_4, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        sdk.displayInterstitial(Placement.PLACEMENT_1, null);
        // A real-time pause and an idle give any background fetch or start time to happen, so the
        // asserts below would catch it.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // One request on this path and no new activity: the queued placements wait while Placement
        // 3 is up.
        assertEquals(1, server.received("POST", "/interstitial/" + sdk.getAppKey() + "/" + sdk.getTrackingId() + "/").size());
        assertNull(shadowOf(app).getNextStartedActivity());

        // An unknown pribelix:// link closes it; the next by priority follows: 1, then the ignored 2 and
        // the missing 4 are skipped.
        WebView page = webView(three.get());
        // true means the SDK handled the link itself. The activity is already finishing, with no
        // idle needed.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "pribelix://close"));
        assertTrue(three.get().isFinishing());
        destroyIfFinishing(three);
        // The requests arrived as 2, 4, 1, yet 1 is shown next.
        ActivityController<OLInterstitialActivity> one = nextInterstitial();
        assertTrue(shadowOf(webView(one.get())).getLastLoadDataWithBaseURL().data.contains("One"));
        // finish() closes the page directly, without any link or bridge call.
        one.get().finish();
        destroyIfFinishing(one);
        // Placement 4 comes last in the queue, so once it has been fetched, Placement 2 was
        // fetched and passed over before it.
        await("queue drained", () -> fetches("Placement 4").size() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Placement 2 was fetched once and then not shown, as the empty started-activity check
        // confirms.
        assertEquals(1, fetches("Placement 2").size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
