/*
 * Each case drives one launch through AppRun. shown, awaitShown, click and text read and operate
 * the current screen, and close ends the run. Remote Config values, shadowed system services and
 * shared preferences are set before an AppRun is created, because the launch reads them as it
 * goes. Default preferences persist across two AppRuns in one case, which is how the second launch
 * skips onboarding. Waits go through await with a description naming what failed to appear.
 */
package com.welvator.androidbetfredcore.ui.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.FacebookSdk;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.optimove.android.Optimove;
import com.welvator.androidbetfredcore.AppRun;
import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.enums.Preference;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Splash, onboarding screens, no-network screen, rooted-device alert and preference migration, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {

    private static SharedPreferences prefs(AppRun run) {
        // These are the default shared preferences, where onboarding records its Preference flags.
        return PreferenceManager.getDefaultSharedPreferences(run.app);
    }

    private static String awaitStartedActivity(AppRun run) {
        // The one-element array lets the lambda keep the value it found. That same value is
        // returned instead of calling nextStartedActivity again, which could give a different
        // answer.
        String[] started = new String[1];
        AppRun.await("a started activity", () -> (started[0] = run.nextStartedActivity()) != null);
        return started[0];
    }

    /** Taps the link over the given text of the shown screen's message. */
    private static void tapLink(TextView view, String linkText) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(linkText);
        // Exactly one ClickableSpan must overlap the phrase, and the assertion message names the
        // phrase that failed.
        ClickableSpan[] spans = text.getSpans(start, start + linkText.length(), ClickableSpan.class);
        assertEquals(linkText, 1, spans.length);
        spans[0].onClick(view);
    }

    /** Splash, then the location, push and Facebook screens in turn, then the site; the next launch goes straight to the site. */
    @Test
    public void firstLaunchWalksThroughEachOnboardingScreenIntoTheSiteAndTheNextLaunchSkipsThem() {
        // Geo-blocking is off for this Android release, so the location check lets the user on.
        FirebaseRemoteConfig.getInstance().setServerValue("android_enable_geo_blocking", "false");
        // Build.VERSION.RELEASE is the release of the SDK Robolectric runs, so the configured
        // version matches this run.
        FirebaseRemoteConfig.getInstance().setServerValue("android_build_version", Build.VERSION.RELEASE);
        AppRun run = new AppRun();
        // GPS is enabled, so the location step finds a provider once permission is granted.
        shadowOf((LocationManager) run.app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        assertTrue(run.shown() instanceof SplashFragment);
        // Only one second of the looper clock is advanced, too short for the splash to move on.
        AppRun.idle(Duration.ofSeconds(1));
        assertTrue("the splash stays two seconds", run.shown() instanceof SplashFragment);

        run.awaitShown(LocationFragment.class);
        assertEquals("Your location", run.text(R.id.onboarding_title_textView));
        assertEquals("Northwind Play needs your location to check that you are in a country where it may be used.",
                run.text(R.id.onboarding_message_textView));
        // The location screen offers no way to skip it.
        assertEquals(View.GONE, run.shown().requireView().findViewById(R.id.onboarding_negative_button).getVisibility());
        run.click(R.id.onboarding_positive_button);
        // The permissions compared are the ones the screen requested, fine location first and then
        // coarse.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                run.allowRequestedPermissions());

        run.awaitShown(NotificationFragment.class);
        assertEquals("Notifications", run.text(R.id.onboarding_title_textView));
        run.click(R.id.onboarding_positive_button);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, run.allowRequestedPermissions());
        // The shown flag is stored once the user answers, and the granted permission leads to push
        // registration with Optimove.
        assertTrue(prefs(run).getBoolean(Preference.PUSH_NOTIFICATION_SHOWN.getKey(), false));
        assertTrue(Optimove.getInstance().isPushRegistered());

        run.awaitShown(FacebookFragment.class);
        assertEquals("Facebook", run.text(R.id.onboarding_title_textView));
        assertEquals("Not now", run.text(R.id.onboarding_negative_button));
        // Declining stores that the screen was seen and that consent is false. The default of true
        // in getBoolean makes the check fail if the consent key was never written.
        run.click(R.id.onboarding_negative_button);
        assertTrue(prefs(run).getBoolean(Preference.FACEBOOK_SHOWN.getKey(), false));
        assertFalse(prefs(run).getBoolean(Preference.FACEBOOK_CONSENT_GRANTED.getKey(), true));
        assertFalse("without consent the Facebook SDK is not started", FacebookSdk.isFullyInitialized());
        assertFalse(FacebookSdk.getAutoLogAppEventsEnabled());
        // Answering the last onboarding screen leads to WebActivity.
        assertEquals(WebActivity.class.getName(), awaitStartedActivity(run));
        run.close();

        // The second launch sees the flags stored by the first, so it skips onboarding.
        AppRun second = new AppRun();
        assertEquals(WebActivity.class.getName(), awaitStartedActivity(second));
        // The splash is still the shown screen when WebActivity starts, so no onboarding screen
        // came in between.
        assertTrue("no onboarding screen on the way", second.shown() instanceof SplashFragment);
        second.close();
    }

    /** Offline, the splash leads to the no-network screen; its links and buttons; back retries once online. */
    @Test
    public void offlineShowsTheNoNetworkScreenWhoseButtonsOpenSettingsContactAndRetry() {
        ConnectivityManager connectivity = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        // The connected network is kept so it can be restored. Setting null makes
        // getActiveNetworkInfo report no network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppRun run = new AppRun();
        run.awaitShown(NoNetworkFragment.class);
        assertEquals("No connection", run.text(R.id.onboarding_title_textView));

        TextView message = run.shown().requireView().findViewById(R.id.onboarding_message_textView);
        // Tapping the phone number opens the dialer with a tel: URI holding the number as shown.
        tapLink(message, "01632 960000");
        Intent dial = shadowOf(run.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertEquals("01632 960000", dial.getData().getSchemeSpecificPart());
        // Tapping the e-mail address opens the mail app with a SENDTO intent holding the address.
        tapLink(message, "support@company.example");
        Intent mail = shadowOf(run.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@company.example", mail.getData().getSchemeSpecificPart());

        run.click(R.id.onboarding_positive_button);
        // The positive button opens the wireless settings screen.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(run.activity).getNextStartedActivity().getAction());

        // Back online: "Back" returns to the splash, which checks again and moves on.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network restored, the negative button brings back the splash, which checks
        // again and goes on to the first onboarding screen.
        run.click(R.id.onboarding_negative_button);
        run.awaitShown(LocationFragment.class);
        run.close();
    }

    /** A rooted device gets the alert, goes no further, and its button closes the app. */
    @Test
    public void rootedDeviceGetsTheAlertAndGoesNoFurther() {
        // The test-keys entry among the build tags is what marks the device as rooted.
        ShadowBuild.setTags("release-keys,test-keys");
        AppRun run = new AppRun();
        AppRun.await("the alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("To access Lotto, please open the app on a non-rooted device",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());

        // Five seconds is well past the splash's usual wait, yet the screen is unchanged and
        // nothing has started: the alert holds the launch.
        AppRun.idle(Duration.ofSeconds(5));
        assertTrue(run.shown() instanceof SplashFragment);
        assertNull(run.nextStartedActivity());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Duration.ZERO runs only the work due now, which is enough for the click's posted result.
        AppRun.idle(Duration.ZERO);
        assertFalse(alert.isShowing());
        assertTrue(run.activity.isFinishing());
        run.close();
    }

    /** The legacy keys move to the new ones (credentials into the encrypted store) and are removed. */
    @Test
    public void legacyPreferencesAreMigratedAtTheSplashAndRemoved() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        // The keys come from legacyKey applied to the old names. commit writes synchronously, so
        // the values are stored before the launch reads them.
        prefs.edit()
                .putBoolean(AppRun.legacyKey("OLD_PREF_ON_BOARDING_COMPLETE"), true)
                .putBoolean(AppRun.legacyKey("OLD_PREF_USER_BLOCK_PUSH"), true)
                .putString(AppRun.legacyKey("OLD_USERNAME"), "punter")
                .putString(AppRun.legacyKey("OLD_PASSWORD"), "s3cret")
                .putBoolean(AppRun.legacyKey("OLD_PREF_REMEMBER_USERNAME"), true)
                .putString(AppRun.legacyKey("OLD_ENCRYPTED_CREDENTIALS"), "old")
                .putString(AppRun.legacyKey("OLD_PREF_CUSTOM_TEST_URL"), "https://test.example/")
                .commit();
        AppRun run = new AppRun();
        run.awaitShown(LocationFragment.class);

        // Onboarding completion carries over, yet the location screen awaited above still shows.
        assertTrue(prefs.getBoolean(Preference.ON_BOARDING_COMPLETE.getKey(), false));
        // The old block-push true becomes push consent false, so the meaning is inverted in the
        // move.
        assertFalse(prefs.getBoolean(Preference.PUSH_NOTIFICATION_CONSENT_GRANTED.getKey(), true));
        // The old remember-username true becomes auto-login enabled.
        assertTrue(prefs.getBoolean(AppRun.key("PREF_ENABLE_AUTO_LOGIN"), false));
        // The credentials now sit under the new keys in the encrypted preferences, not in the
        // default ones.
        assertEquals("punter", run.activity.getEncryptedPref().getString(AppRun.key("USERNAME"), null));
        assertEquals("s3cret", run.activity.getEncryptedPref().getString(AppRun.key("PASSWORD"), null));
        // Removing USERNAME leaves the start that the legacy keys share before their own names. No
        // key left in the default preferences may begin with it, so all seven legacy entries were
        // removed.
        String legacy = AppRun.legacyKey("OLD_USERNAME").replace("USERNAME", "");
        for (String key : prefs.getAll().keySet()) {
            assertFalse(key, key.startsWith(legacy));
        }
        run.close();
    }
}
