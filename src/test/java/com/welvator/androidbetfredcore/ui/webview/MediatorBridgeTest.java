package com.welvator.androidbetfredcore.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.appsflyer.AppsFlyerProperties;
import com.optimove.android.Optimove;
import com.pribelix.android.sdk.PribeLix;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.HostApplication;
import com.welvator.androidbetfredcore.enums.Preference;
import com.welvator.androidbetfredcore.ui.activities.inbox.InboxActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/** A9: the page's events through the JavaScript bridge, each to what its handler does. */
@RunWith(RobolectricTestRunner.class)
public class MediatorBridgeTest {

    @Test
    public void initialisedSubscribesAndSplashEventsSetTheFrontEndVersion() {
        WebRun run = new WebRun();
        run.event("app:initialised");
        assertEquals("javascript:(function(){ App.bus.command('native:subscribe', ["
                + "'log-on:user-logged-in','log-on:successful-login','log-on:modal-displayed',"
                + "'session:user-has-logged-out','registration:completed','app:send-fe-toggle-status',"
                + "'session:age-verified-mediator','session:user-has-timed-out','app:remove-splash-screen',"
                + "'app:removesplashscreen','app:open-inbox','session:rate-my-app','my-account:user-deposited',"
                + "'my-account:user-withdrew','tracking:deposit-completed','tracking:login-completed',"
                + "'tracking:quick-deposit-completed','tracking:fixed-odds-bets-placed',"
                + "'tracking:fixed-odds-selection-staked']); })();", run.web().getLastLoadedUrl());

        run.event("app:removesplashscreen");
        assertTrue(run.prefs().getBoolean(Preference.FRONTEND_VERSION_V3.getKey(), false));
        run.event("app:remove-splash-screen");
        assertFalse(run.prefs().getBoolean(Preference.FRONTEND_VERSION_V3.getKey(), true));
    }

    @Test
    public void loginAndRegistrationReachTheSdkAppsFlyerAndOptimove() throws Exception {
        WebRun run = new WebRun();
        PribeLixStandInServer server = HostApplication.server();
        int changes = server.trackingIdChanges().size();

        run.event("log-on:user-logged-in", "{\"UserId\":\"player-42\",\"AccountNumber\":\"acc-9\"}");
        assertEquals("player-42", PribeLix.getInstance().getTrackingId());
        assertEquals("acc-9", Optimove.getInstance().getUserId());
        String appKey = PribeLix.getInstance().getAppKey();
        WebRun.await("the hasLoggedIn tag on the server",
                () -> server.tags(appKey, "player-42").containsKey("hasLoggedIn"));
        JSONObject tag = server.tags(appKey, "player-42").get("hasLoggedIn");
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
        assertEquals("https://site.example/promotions/welcome", run.web().getLastLoadedUrl());
        assertFalse(run.prefs().contains("firebase deeplink key for storing a post register target url in shared preferences"));
        // A V3 registration carries only the player id.
        run.event("registration:completed", "{\"playerId\":\"2002\"}");
        assertEquals("2002", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID));

        // The stored post-registration link is followed once the age is verified, once only.
        run.prefs().edit().putString("facebookDeepLinkAfterRegistration", "https://site.example/casino").apply();
        run.event("session:age-verified-mediator");
        assertEquals("https://site.example/casino", run.web().getLastLoadedUrl());
        assertFalse(run.prefs().contains("facebookDeepLinkAfterRegistration"));

        run.event("tracking:login-completed", "{\"user\":{\"playerId\":\"3003\"}}");
        assertEquals("3003", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID));
    }

    @Test
    public void trackingEventsReachAppsFlyerAndFailQuietlyWithoutItsKey() {
        WebRun run = new WebRun();
        // What the handler's AppsFlyer request listeners report, through the app's logging.
        List<String> reports = new ArrayList<>();
        Timber.Tree listener = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (message.contains("--->>>>Event") || message.contains("--->>>> Event")) reports.add(message);
            }
        };
        Timber.plant(listener);
        try {
            run.event("app:remove-splash-screen");
            run.event("tracking:deposit-completed", "{\"data\":{\"amount\":\"25\"}}");
            run.event("tracking:fixed-odds-bets-placed", "{\"data\":{\"isFree\":true,\"totalStake\":\"2\"}}");
            run.event("app:removesplashscreen");
            run.event("my-account:user-withdrew", "{\"Amount\":\"10\"}");
            run.event("tracking:fixed-odds-selection-staked", "{\"totalStake\":\"4\"}");
            run.event("my-account:user-deposited");
        } finally {
            Timber.uproot(listener);
        }
        // AppsFlyer is never started with a dev key in this app: each event comes back to the
        // handler's listener as AppsFlyer's "No dev key" failure, and the screen goes on.
        assertEquals(String.join("\n", reports), 5, reports.size());
        reports.forEach(report -> assertTrue(report, report.contains("No dev key")));
        assertFalse(run.activity.isFinishing());
    }

    @Test
    public void inboxAndNotificationToggleEvents() {
        WebRun run = new WebRun();
        run.event("app:open-inbox", "{\"isLoggedIn\":true}");
        Intent inbox = run.nextStarted();
        assertEquals(InboxActivity.class.getName(), inbox.getComponent().getClassName());
        assertTrue(inbox.getBooleanExtra("IS_USER_LOGGED_IN", false));

        run.event("app:send-fe-toggle-status", "{\"notifications\":false}");
        assertFalse(Optimove.getInstance().isPushRegistered());
        assertFalse(run.prefs().getBoolean(Preference.IS_NOTIFICATIONS_ENABLED.getKey(), true));
        run.event("app:send-fe-toggle-status", "{\"notifications\":true}");
        assertTrue(Optimove.getInstance().isPushRegistered());
        assertTrue(run.prefs().getBoolean(Preference.IS_NOTIFICATIONS_ENABLED.getKey(), false));
    }
}
