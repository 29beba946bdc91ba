package com.welvator.androidbetfredcore.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.AppsFlyerProperties;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.optimove.android.Optimove;
import com.pribelix.android.sdk.PribeLix;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.Constants;
import com.welvator.androidbetfredcore.HostApplication;
import com.welvator.androidbetfredcore.enums.Preference;
import com.welvator.androidbetfredcore.ui.activities.inbox.InboxActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The page's events through the JavaScript bridge, each to what its handler does. */
@RunWith(RobolectricTestRunner.class)
public class MediatorBridgeTest {

    @Test
    public void initialisedSubscribesAndSplashEventsSetTheFrontEndVersion() {
        WebRun run = new WebRun();
        run.event("app:initialised");
        // The page is told to send the app the events it handles.
        String subscribe = run.web().getLastLoadedUrl();
        // The command is a javascript: URL calling App.bus.command('native:subscribe', [...]).
        // Every name in MEDIATOR_INTERFACE_SUBSCRIPTIONS must appear single-quoted in that array.
        assertTrue(subscribe, subscribe.startsWith("javascript:(function(){ App.bus.command('native:subscribe', ['"));
        for (String event : Constants.INSTANCE.getMEDIATOR_INTERFACE_SUBSCRIPTIONS()) {
            assertTrue(event, subscribe.contains("'" + event + "'"));
        }

        run.event("app:removesplashscreen");
        // Each default is the opposite of the expected value, so a missing write fails.
        // removesplashscreen sets the V3 flag and remove-splash-screen clears it.
        assertTrue(run.prefs().getBoolean(Preference.FRONTEND_VERSION_V3.getKey(), false));
        run.event("app:remove-splash-screen");
        assertFalse(run.prefs().getBoolean(Preference.FRONTEND_VERSION_V3.getKey(), true));
    }

    @Test
    public void loginAndRegistrationReachTheSdkAppsFlyerAndOptimove() throws Exception {
        WebRun run = new WebRun();
        PribeLixStandInServer server = HostApplication.server();
        // The count is taken before the event, so the later wait passes only on a change this
        // event caused.
        int changes = server.trackingIdChanges().size();

        run.event("log-on:user-logged-in", "{\"UserId\":\"player-42\",\"AccountNumber\":\"acc-9\"}");
        assertEquals("player-42", PribeLix.getInstance().getTrackingId());
        // UserId becomes the SDK tracking id, and AccountNumber the Optimove user id.
        assertEquals("acc-9", Optimove.getInstance().getUserId());
        String appKey = PribeLix.getInstance().getAppKey();
        WebRun.await("the hasLoggedIn tag on the server",
                () -> server.tags(appKey, "player-42").containsKey("hasLoggedIn"));
        JSONObject tag = server.tags(appKey, "player-42").get("hasLoggedIn");
        // The tag's value is checked only for containing "true".
        assertTrue(tag.toString(), tag.toString().contains("true"));
        WebRun.await("the tracking-id change on the server", () -> server.trackingIdChanges().size() > changes);

        // A V2 registration: SDK tracking id from the username, AppsFlyer user id from the account,
        // then the page goes to the target kept by a "registerfirst" dynamic link.
        run.prefs().edit().putString("firebase deeplink key for storing a post register target url in shared preferences",
                "https://site.example/promotions/welcome").apply();
        run.event("registration:completed",
                "{\"PlayerAccount\":{\"AccountId\":\"1001\",\"Credential\":{\"Username\":\"newplayer\"}}}");
        assertEquals("newplayer", PribeLix.getInstance().getTrackingId());
        assertEquals("1001", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID));
        // The stored post-registration target is loaded and its key removed, so it is followed
        // once.
        assertEquals("https://site.example/promotions/welcome", run.web().getLastLoadedUrl());
        assertFalse(run.prefs().contains("firebase deeplink key for storing a post register target url in shared preferences"));
        // A V3 registration carries only the player id.
        run.event("registration:completed", "{\"playerId\":\"2002\"}");
        // The V3 payload's playerId becomes the AppsFlyer user id.
        assertEquals("2002", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID));

        // The stored post-registration link is followed once the age is verified, once only.
        run.prefs().edit().putString("facebookDeepLinkAfterRegistration", "https://site.example/casino").apply();
        run.event("session:age-verified-mediator");
        assertEquals("https://site.example/casino", run.web().getLastLoadedUrl());
        assertFalse(run.prefs().contains("facebookDeepLinkAfterRegistration"));

        run.event("tracking:login-completed", "{\"user\":{\"playerId\":\"3003\"}}");
        assertEquals("3003", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID));
    }

    /** Plays AppsFlyer's library for the events the app logs: keeps each one's name and values. */
    @Implements(className = "com.appsflyer.internal.AFb1vSDK", isInAndroidSdk = false)
    public static class RecordingAppsFlyer {
        /**
         * Static, so the shadow instance and the test share it. Each entry is the event name, a
         * space, then the map's toString.
         */
        static final List<String> logged = new ArrayList<>();

        @Implementation
        protected void logEvent(Context context, String name, Map<String, Object> values, AppsFlyerRequestListener listener) {
            logged.add(name + " " + values);
        }
    }

    @Test
    @Config(shadows = RecordingAppsFlyer.class, instrumentedPackages = "com.appsflyer")
    public void trackingEventsReachAppsFlyerUnderTheFrontEndsNames() {
        WebRun run = new WebRun();
        run.event("app:remove-splash-screen");
        run.event("tracking:deposit-completed", "{\"data\":{\"amount\":\"25\"}}");
        run.event("tracking:fixed-odds-bets-placed", "{\"data\":{\"isFree\":true,\"totalStake\":\"2\"}}");
        // The V3 front end: its own payloads, and "sgp" names.
        run.event("app:removesplashscreen");
        run.event("my-account:user-withdrew", "{\"Amount\":\"10\"}");
        run.event("tracking:fixed-odds-selection-staked", "{\"totalStake\":\"4\"}");
        run.event("my-account:user-deposited");
        // Traces each event. The V2 deposit of 25 gives "deposit {amount=25}", and the free bet
        // keeps only totalStake under "free bet placed". After the V3 switch, the withdrawal's
        // Amount becomes amount under "sgp user withdrew", and a deposit without a payload logs an
        // empty map.
        assertEquals(List.of("deposit {amount=25}", "free bet placed {totalStake=2}", "sgp user withdrew {amount=10}",
                "sgp sports stake {totalStake=4}", "sgp deposit {}"), RecordingAppsFlyer.logged);
        // The screen stays open after all five events.
        assertFalse(run.activity.isFinishing());
    }

    @Test
    public void inboxAndNotificationToggleEvents() {
        WebRun run = new WebRun();
        run.event("app:open-inbox", "{\"isLoggedIn\":true}");
        Intent inbox = run.nextStarted();
        assertEquals(InboxActivity.class.getName(), inbox.getComponent().getClassName());
        // The page's isLoggedIn reaches the inbox as the IS_USER_LOGGED_IN extra.
        assertTrue(inbox.getBooleanExtra("IS_USER_LOGGED_IN", false));

        run.event("app:send-fe-toggle-status", "{\"notifications\":false}");
        assertFalse(Optimove.getInstance().isPushRegistered());
        // notifications false unregisters push and stores false; true reverses both.
        assertFalse(run.prefs().getBoolean(Preference.IS_NOTIFICATIONS_ENABLED.getKey(), true));
        run.event("app:send-fe-toggle-status", "{\"notifications\":true}");
        assertTrue(Optimove.getInstance().isPushRegistered());
        assertTrue(run.prefs().getBoolean(Preference.IS_NOTIFICATIONS_ENABLED.getKey(), false));
    }
}
