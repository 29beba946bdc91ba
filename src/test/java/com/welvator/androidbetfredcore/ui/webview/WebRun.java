/*
 * A test harness that opens WebActivity from a plain intent, completes its setup, and exposes what
 * the tests inspect. That means the default preferences, the fragment shown in the web nav host,
 * the web view's Robolectric shadow, and the JavaScript interface registered under BRIDGE. Events
 * go in by calling broadcast on that interface, as the page would, and then idling the main looper
 * so the handlers' posted work has run. Results are read back from the shadow's last loaded URL,
 * the started activities and the preferences.
 */
package com.welvator.androidbetfredcore.ui.webview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity;
import com.welvator.androidbetfredcore.ui.fragments.WebViewFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test scope: the site screen as onboarding opens it (WebActivity from a plain intent, in the
 * application that MainApplication started), and the page's part: the site itself can't be had,
 * so a run calls the JavaScript bridge the page would call and reads what the web view was told
 * to load.
 */
public class WebRun {
    /**
     * Must match the name under which the app registers its interface; page() casts whatever is
     * registered there.
     */
    public static final String BRIDGE = "__Degree53_Common_Interface__";

    public final Application app = ApplicationProvider.getApplicationContext();
    public final ActivityController<WebActivity> controller;
    public final WebActivity activity;

    public WebRun() {
        // setup() takes the activity through create, start, resume and visible. The idle call then
        // runs posted work, such as the nav host showing its first destination.
        controller = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup();
        activity = controller.get();
        idle();
    }

    public SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** The destination the web nav host shows. */
    public Fragment shown() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.web_nav_host);
        // The nav host's primary navigation fragment is its current destination. fragment() casts
        // it, so the cast fails while any other destination is showing.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public WebViewFragment fragment() {
        return (WebViewFragment) shown();
    }

    public BetfredWebView webView() {
        return fragment().requireView().findViewById(R.id.webView);
    }

    public ShadowWebView web() {
        return shadowOf(webView());
    }

    /** The object the page reaches under the bridge's JavaScript name. */
    public MediatorInterface page() {
        return (MediatorInterface) web().getJavascriptInterface(BRIDGE);
    }

    public void event(String key) {
        page().broadcast(key);
        idle();
    }

    public void event(String key, String json) {
        page().broadcast(key, json);
        idle();
    }

    public Intent nextStarted() {
        // Each call consumes one started intent and returns null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and waits for background work (the SDK's calls) until the condition holds. */
    public static void await(String what, BooleanSupplier condition) {
        // Up to 200 rounds, each moving the looper clock 100 ms and sleeping 10 ms of real time so
        // background threads can progress. That is about 2 s real and 20 s of looper time before
        // giving up.
        for (int step = 0; step < 200 && !condition.getAsBoolean(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping.
                Thread.currentThread().interrupt();
            }
        }
        // Fails with a message naming what was awaited.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}
