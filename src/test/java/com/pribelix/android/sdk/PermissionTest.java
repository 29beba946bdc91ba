package com.pribelix.android.sdk;

import static com.pribelix.android.sdk.InboxTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.pribelix.android.sdk.internal.content.interstitial.ui.OLInterstitialActivity;
import com.pribelix.android.sdk.internal.content.interstitial.ui.OLWebViewFragment;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.HostApplication;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The permission soft-ask. askPermission shows the matching placement's interstitial (from the
 * stand-in server), whose pribelix:// links ask the system or open the settings; requests are
 * handled one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * A fine-location ask requests coarse and fine together, in this order, so answers are given
     * for the pair.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private HostApplication app;
    private PribeLixStandInServer server;
    private PribeLix sdk;
    private WebActivity host;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        server = HostApplication.server();
        sdk = PribeLix.getInstance();
        // All four placements are registered before each test. Each page's text is its own
        // placement name, which follow finds in the started intent.
        for (String placement : new String[] {"Notification Prompt", "Notification Settings", "Location Prompt", "Location Settings"}) {
            server.setInterstitial(placement, "<p>" + placement + "</p>");
        }
        // The app's site screen is in the foreground when the SDK is asked.
        host = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup().get();
    }

    /**
     * Matches on the path alone, any method, unlike InterstitialTest's helper, which also requires
     * POST.
     */
    private List<PribeLixStandInServer.Received> fetches(String placement) {
        return server.received(r -> r.path.equals("/interstitial/" + sdk.getAppKey() + "/" + sdk.getTrackingId() + "/interstitial/" + placement));
    }

    /** Asks, a millisecond apart (the SDK keys its requests by the clock). */
    private void ask(String permission) {
        sdk.askPermission(permission, null, host);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1));
    }

    /** The next interstitial the SDK starts, with its page loaded, and the user following a link in it. */
    private ActivityController<OLInterstitialActivity> follow(String expectedPlacement, String link) throws Exception {
        Intent[] started = new Intent[1];
        // Waits for a started activity and consumes its intent.
        await(expectedPlacement, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<OLInterstitialActivity> controller = Robolectric.buildActivity(OLInterstitialActivity.class, started[0]).setup();
        // The htmlContent extra carries the placement's page, so the name shows which placement
        // the SDK chose.
        assertTrue(started[0].getStringExtra("htmlContent").contains(expectedPlacement));
        Field fragment = OLInterstitialActivity.class.getDeclaredField("mWebViewFragment");
        fragment.setAccessible(true);
        Field view = OLWebViewFragment.class.getDeclaredField("mWebView");
        view.setAccessible(true);
        WebView page = (WebView) view.get(fragment.get(controller.get()));
        // Only progress is played here, not onPageFinished, before the link is followed.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        // Idled again so the link's action, a permission request or a settings launch, has been
        // recorded before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void closeIfFinished(ActivityController<OLInterstitialActivity> controller) {
        // A controller that is not finishing fails here instead of being destroyed.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** The user answers the system dialog by granting. */
    private void grant(ActivityController<OLInterstitialActivity> controller, String... expected) {
        answer(controller, PackageManager.PERMISSION_GRANTED, expected);
    }

    /** The user answers the system dialog; a denial is for good (the system shows no rationale after it). */
    private void answer(ActivityController<OLInterstitialActivity> controller, int result, String... expected) {
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        // The interstitial's last request must name exactly the expected permissions, in order.
        assertArrayEquals(expected, request.requestedPermissions);
        // The system dialog shows up as a started activity with the request-permissions action.
        // Reading it also removes it, so later null checks see only new starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        // Only a grant changes the app's permission state, and a denial leaves it denied, as the
        // final location check expects.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(expected);
        int[] results = new int[expected.length];
        // Every permission gets the same result. For LOCATION, that is two DENIED entries.
        Arrays.fill(results, result);
        // Delivered with the activity's own request code, so it matches the request the SDK made.
        controller.get().onRequestPermissionsResult(request.requestCode, expected, results);
        shadowOf(Looper.getMainLooper()).idle();
        closeIfFinished(controller);
    }

    @Test
    public void softAskLeadsToTheSystemPromptOrToTheSettings() throws Exception {
        ask(Manifest.permission.POST_NOTIFICATIONS);
        grant(follow("Notification Prompt", "pribelix://notification-yes"), Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(1, fetches("Notification Prompt").size());
        // The followed link is reported as an event labelled with the link itself.
        await("click event", () -> server.events().stream().anyMatch(e -> e.optString("event_label").equals("pribelix://notification-yes") && e.optString("tracking_id").equals(sdk.getTrackingId())));

        // Granted now: asking again shows nothing.
        ask(Manifest.permission.POST_NOTIFICATIONS);
        // An extra idle lets any queued start surface before asserting that none happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Location: the prompt, and the user denies in the system dialog for good. Asked again, the
        // soft-ask offers the settings instead.
        ask(Manifest.permission.ACCESS_FINE_LOCATION);
        // After this denial, the second ask picks Location Settings instead of Location Prompt.
        answer(follow("Location Prompt", "pribelix://location-yes"), PackageManager.PERMISSION_DENIED, LOCATION);
        ask(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<OLInterstitialActivity> settings = follow("Location Settings", "pribelix://location-settings-yes");
        // The settings screen is launched through an intent sender, which the shadow records and
        // the test sends by hand.
        ShadowActivity.IntentSenderRequest open = shadowOf(settings.get()).getLastIntentSenderRequest();
        open.send();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
        // Returning with RESULT_CANCELED and no data is enough for the interstitial to finish.
        shadowOf(settings.get()).callOnActivityResult(open.requestCode, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        closeIfFinished(settings);
        // The second ask did not fetch Location Prompt again.
        assertEquals(1, fetches("Location Prompt").size());
        assertEquals(PackageManager.PERMISSION_DENIED, app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void requestsRunOneAtATimeAndADeclineHandsOverOnce() throws Exception {
        ask(Manifest.permission.POST_NOTIFICATIONS);
        ask(Manifest.permission.ACCESS_FINE_LOCATION);
        // Three asks queue up, and only the first interstitial starts at once.
        ask(Manifest.permission.ACCESS_COARSE_LOCATION);

        // Declining the first starts the second, and only the second.
        ActivityController<OLInterstitialActivity> notification = follow("Notification Prompt", "pribelix://notification-no");
        // notification-no finishes the interstitial with no system request, and the next ask
        // follows.
        closeIfFinished(notification);
        // Granting location in the second leaves the third, also location, with nothing to ask.
        grant(follow("Location Prompt", "pribelix://location-yes"), LOCATION);
        // A real-time wait and an idle give a start for the third ask time to be recorded if one
        // were made.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Each prompt was fetched once, so the third ask never reached the server.
        assertEquals(1, fetches("Location Prompt").size());
        assertEquals(1, fetches("Notification Prompt").size());
    }
}
