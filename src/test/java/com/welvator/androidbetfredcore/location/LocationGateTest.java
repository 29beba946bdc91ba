/*
 * Drives the location onboarding through AppRun, with Robolectric's location manager and a
 * shadowed Geocoder, so each test chooses both where the device is and what that place is called.
 * setUp fills the geocoder's place list, turns geo-blocking on through remote config and enables
 * both providers. Each test then launches, answers the permission request, and uses serve to
 * deliver a fix once the app has registered a listener. The outcome is read from the screen shown
 * or from the next started activity, and every run is closed so that its pending jobs stop before
 * the next launch in the same test.
 */
package com.welvator.androidbetfredcore.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welvator.androidbetfredcore.AppRun;
import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.ui.activities.BlockedActivity;
import com.welvator.androidbetfredcore.ui.fragments.LocationFragment;
import com.welvator.androidbetfredcore.ui.fragments.LocationUnavailableFragment;
import com.welvator.androidbetfredcore.ui.fragments.NotificationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The location gate, reached as a new user reaches it: the splash, the location screen, "Allow",
 * then the position that LocationManager serves, named by the Geocoder, against the allow-list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationGateTest.ReverseGeocoder.class)
public class LocationGateTest {

    /** Plays the device's geocoding back end: a position is named after the nearest known place. */
    @Implements(Geocoder.class)
    public static class ReverseGeocoder {
        /**
         * Static because Robolectric creates the shadow instances itself. setUp clears and refills
         * it before each test, so places never carry over between tests.
         */
        static final List<Address> places = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            // Makes Geocoder.isPresent() report a geocoding back end on the test device.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The list is copied before sorting so the shared places keep their order, and the
            // returned subList views the copy. For example, a fix at LONDON with maxResults 1
            // yields only the London address, at distance 0; Paris is about 340 km away.
            List<Address> nearest = new ArrayList<>(places);
            nearest.sort(Comparator.comparingDouble(a -> distance(a, latitude, longitude)));
            return nearest.subList(0, Math.min(maxResults, nearest.size()));
        }

        private static float distance(Address place, double latitude, double longitude) {
            float[] result = new float[1];
            // distanceBetween writes the distance in metres into result[0].
            Location.distanceBetween(place.getLatitude(), place.getLongitude(), latitude, longitude, result);
            return result[0];
        }
    }

    private static final double[] LONDON = {51.5072, -0.1276};
    private static final double[] PARIS = {48.8566, 2.3522};

    private final Context app = ApplicationProvider.getApplicationContext();
    /**
     * This is the shadow of the service the app itself gets, so setProviderEnabled and
     * simulateLocation act on what the app sees.
     */
    private final ShadowLocationManager locationManager =
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

    private static Address place(String locality, String countryName, String countryCode, double[] at) {
        // Locale.UK sets only the address's locale; every name is set explicitly below.
        Address address = new Address(Locale.UK);
        address.setLocality(locality);
        address.setCountryName(countryName);
        address.setCountryCode(countryCode);
        address.setLatitude(at[0]);
        address.setLongitude(at[1]);
        return address;
    }

    @Before
    public void setUp() {
        ReverseGeocoder.places.clear();
        ReverseGeocoder.places.add(place("London", "United Kingdom", "GB", LONDON));
        ReverseGeocoder.places.add(place("Paris", "France", "FR", PARIS));
        // Geo-blocking on, as in production: every user goes through the check.
        FirebaseRemoteConfig.getInstance().setServerValue("android_enable_geo_blocking", "true");
        setGps(true);
    }

    private void setGps(boolean on) {
        // Both providers always change together, so the app never sees one on and the other off.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** Launch, wait out the splash, and answer the location screen's "Allow". */
    private AppRun allowLocation() {
        return allowLocation(null);
    }

    /** As above; with a permission named, the user allows only that one. */
    private AppRun allowLocation(String only) {
        AppRun run = new AppRun();
        run.awaitShown(LocationFragment.class);
        run.click(R.id.onboarding_positive_button);
        // null allows every requested permission.
        run.allowRequestedPermissions(only);
        return run;
    }

    /** The device reports this position once the app listens for one. */
    private void serve(double[] at) {
        // A fix sent before any listener is registered would reach no one, so this waits for the
        // app's request first.
        AppRun.await("a location request", () -> !locationManager.getLocationUpdateListeners().isEmpty());
        // Tagged as a network fix, which is the provider the simulated location is reported under.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(at[0]);
        fix.setLongitude(at[1]);
        fix.setTime(System.currentTimeMillis());
        locationManager.simulateLocation(fix);
    }

    @Test
    public void positionInsideTheAllowListLeadsToTheNextOnboardingScreen() {
        AppRun run = allowLocation();
        serve(LONDON);
        run.awaitShown(NotificationFragment.class);
        // Null means the app started no other activity, so the user was not sent to the blocked
        // screen.
        assertNull(run.nextStartedActivity());
        run.close();
    }

    @Test
    public void positionOutsideTheAllowListOpensTheBlockedScreenAndClosesTheApp() {
        AppRun run = allowLocation();
        serve(PARIS);
        // One-element array so the lambda can keep the value. nextStartedActivity removes the
        // intent it reads, so it has to be captured the moment it appears.
        String[] started = new String[1];
        AppRun.await("the blocked screen", () -> (started[0] = run.nextStartedActivity()) != null);
        assertEquals(BlockedActivity.class.getName(), started[0]);
        assertTrue(run.activity.isFinishing());
        run.close();

        // The blocked screen's button opens the site in the browser.
        Activity blocked = Robolectric.buildActivity(BlockedActivity.class).setup().get();
        assertEquals("Not available here", ((TextView) blocked.findViewById(R.id.blocked_title_textview)).getText().toString());
        blocked.findViewById(R.id.blocked_browser_button).performClick();
        Intent browser = shadowOf(blocked).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(app.getString(R.string.home_url), browser.getDataString());
    }

    @Test
    public void gpsOffShowsLocationUnavailableWithItsReasonUntilTheUserTurnsItOnInSettings() {
        // The providers are off before launch, so the check fails only after permission has been
        // granted.
        setGps(false);
        AppRun run = allowLocation();
        run.awaitShown(LocationUnavailableFragment.class);
        assertEquals("We could not find your location (disabled). Please turn on location services and try again.",
                run.text(R.id.onboarding_message_textView));

        TextView link = run.shown().requireView().findViewById(R.id.onboarding_link_textView);
        assertEquals("Open Northwind Play in your browser", link.getText().toString());
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        assertEquals(app.getString(R.string.home_url), shadowOf(run.activity).getNextStartedActivity().getDataString());

        // Settings: the user turns location on there and comes back to the location screen.
        run.click(R.id.onboarding_positive_button);
        // peek leaves the settings request queued, so receiveResult below can answer it.
        Intent settings = shadowOf(run.activity).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        setGps(true);
        // The test answers with RESULT_CANCELED and no data, after the providers are back on; the
        // location screen must then appear again.
        shadowOf(run.activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        run.awaitShown(LocationFragment.class);

        // Permission was already granted in the first round, so no permission dialog is answered
        // this time.
        run.click(R.id.onboarding_positive_button);
        serve(LONDON);
        run.awaitShown(NotificationFragment.class);
        run.close();
    }

    @Test
    public void approximateLocationAloneIsEnoughForTheCheck() {
        // Only the coarse permission is granted; the fine one goes back to the app as denied.
        AppRun run = allowLocation(Manifest.permission.ACCESS_COARSE_LOCATION);
        serve(LONDON);
        run.awaitShown(NotificationFragment.class);
        run.close();
    }

    /** On later starts, the splash checks again; the stored result decides for three hours, then a new fix. */
    @Test
    public void blockedUserIsBlockedAgainAtTheNextStartUntilTheStoredResultIsThreeHoursOld() {
        AppRun run = allowLocation();
        serve(PARIS);
        AppRun.await("the blocked screen", () -> BlockedActivity.class.getName().equals(run.nextStartedActivity()));
        run.close();

        // No new fix: the stored result blocks the user again.
        AppRun again = new AppRun();
        AppRun.await("the blocked screen again", () -> BlockedActivity.class.getName().equals(again.nextStartedActivity()));
        assertTrue(again.activity.isFinishing());
        again.close();

        // Three hours on, back in London: the old result is dropped and a new fix lets the user on.
        AppRun.idle(Duration.ofHours(3));
        AppRun later = new AppRun();
        // serve waits for the new launch's listener, so by now the splash has asked for a fresh
        // fix instead of reusing the stored block.
        serve(LONDON);
        later.awaitShown(NotificationFragment.class);
        assertNull(later.nextStartedActivity());
        later.close();
    }
}
