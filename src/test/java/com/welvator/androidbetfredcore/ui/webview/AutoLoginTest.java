/*
 * Checks that a log-on:successful-login event stores the reported credentials and the auto-login
 * flag, and that a new WebRun (the app opened again) loads a login script when the page removes
 * its splash. It also covers how logout, time-out and the biometric offer and prompt change that.
 * Expected scripts come from the app's own string resources: a login-process template formatted
 * with credential_json, filled with the same username and password, so the script text is never
 * copied here. The front-end version follows the splash event: app:remove-splash-screen gives the
 * plain script, app:removesplashscreen the V3 one. Biometric hardware is faked through
 * Robolectric's BiometricManager and BiometricPrompt shadows.
 */
package com.welvator.androidbetfredcore.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welvator.androidbetfredcore.AppRun;
import com.welvator.androidbetfredcore.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

/** Auto-login with the credentials the site's login reported, and the biometric login. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    /**
     * The login payload as the site reports it. Both flags are true, so auto-login is switched on
     * and the username is remembered.
     */
    private static final String LOGIN =
            "{\"username\":\"jo.bloggs\",\"password\":\"s3cret!\",\"autoLoginEnabled\":true,\"rememberUsername\":true}";

    private static String script(Context app, int function) {
        // Formats credential_json with the username and password, then passes that string as the
        // format argument of the given script resource.
        return app.getString(function, app.getString(R.string.credential_json, "jo.bloggs", "s3cret!"));
    }

    private static void strongSensor(Context app, boolean present) {
        // The shadow decides what canAuthenticate reports for the app. The type is always
        // BIOMETRIC_STRONG, so only presence varies; false means no sensor, and so no biometric
        // offer.
        ShadowBiometricManager sensor = Shadow.extract(app.getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(present);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    @Test
    public void loginIsStoredAndTheNextPageLogsInWithIt() {
        WebRun run = new WebRun();
        strongSensor(run.app, false);
        run.event("log-on:successful-login", LOGIN);
        assertTrue(run.prefs().getBoolean(AppRun.key("PREF_ENABLE_AUTO_LOGIN"), false));
        // The credentials are in the encrypted file, not in plain text.
        String stored = run.app.getSharedPreferences(AppRun.key("LOGIN_DETAILS_FILE"), Context.MODE_PRIVATE)
                .getAll().toString();
        // Searches the whole dump of the login-details file for the raw username, the password or
        // a USERNAME key. Any plain-text key or value fails the test, and the dump is printed as
        // the message.
        assertFalse(stored, stored.contains("s3cret!") || stored.contains("jo.bloggs") || stored.contains("USERNAME"));
        assertNull(ShadowDialog.getLatestDialog()); // no sensor, no biometric offer

        // The app is opened again: the site's page removes its splash and the app logs in.
        run.controller.pause().stop().destroy();
        run = new WebRun();
        run.event("app:remove-splash-screen");
        assertEquals(script(run.app, R.string.javascript_login_process), run.web().getLastLoadedUrl());
        // The V3 front end gets its own script (the version is stored after the login starts).
        run.event("app:removesplashscreen");
        // Sent twice because the version is stored after the login starts. The first V3 event's
        // login still uses the earlier front end, and only the second loads the V3 script.
        run.event("app:removesplashscreen");
        assertEquals(script(run.app, R.string.javascript_login_process_V3), run.web().getLastLoadedUrl());
    }

    /** Quotes and a backslash in a password reach the site's login script as typed. */
    @Test
    public void aPasswordWithQuotesLogsInAsTyped() throws Exception {
        WebRun run = new WebRun();
        strongSensor(run.app, false);
        // An apostrophe, double quotes and a backslash, each of which would break a JavaScript
        // string literal if not escaped.
        String password = "it's \"mine\" \\ 1";
        run.event("log-on:successful-login", new JSONObject(LOGIN).put("password", password).toString());
        run.controller.pause().stop().destroy();
        run = new WebRun();
        run.event("app:remove-splash-screen");
        String script = run.web().getLastLoadedUrl();
        // Cuts the JSON out from the first {"username" to the last "); })", which relies on the
        // script ending that way. Parsing it with JSONObject shows that the quotes and the
        // backslash round-trip.
        JSONObject credentials = new JSONObject(script.substring(script.indexOf("{\"username\""), script.lastIndexOf("); })")));
        assertEquals(password, credentials.getString("password"));
    }

    @Test
    public void logoutTurnsAutoLoginOffButATimeOutKeepsIt() {
        WebRun run = new WebRun();
        run.event("log-on:successful-login", LOGIN);
        run.event("session:user-has-timed-out");
        run.event("session:user-has-logged-out");
        // A time-out followed by a logout keeps auto-login on, so that logout is not treated as
        // the user's own.
        assertTrue(run.prefs().getBoolean(AppRun.key("PREF_ENABLE_AUTO_LOGIN"), false));
        // Logged in again, the user's own logout on the same screen turns it off.
        run.event("log-on:successful-login", LOGIN);
        run.event("session:user-has-logged-out");
        // contains is false: the key is removed, not set to false.
        assertFalse(run.prefs().contains(AppRun.key("PREF_ENABLE_AUTO_LOGIN")));

        run = new WebRun();
        run.event("session:user-has-logged-out");
        assertFalse(run.prefs().contains(AppRun.key("PREF_ENABLE_AUTO_LOGIN")));
        run.event("app:remove-splash-screen");
        // With no auto-login, removing the splash loads home_url instead of a login script.
        assertEquals(run.app.getString(R.string.home_url), run.web().getLastLoadedUrl());
        // A login without auto-login keeps the credentials but does not switch it on.
        run.event("log-on:successful-login", LOGIN.replace("\"autoLoginEnabled\":true", "\"autoLoginEnabled\":false"));
        // The default is false, so this passes only if nothing switched the flag on.
        assertFalse(run.prefs().getBoolean(AppRun.key("PREF_ENABLE_AUTO_LOGIN"), false));
    }

    @Test
    public void biometricOfferThenPromptLogsIn() {
        WebRun run = new WebRun();
        strongSensor(run.app, true);
        // The V3 event comes before the login, so the later replies use the V3 scripts.
        run.event("app:removesplashscreen"); // a V3 front end
        run.event("log-on:successful-login", LOGIN);

        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertEquals(run.app.getString(R.string.use_biometrics), offer.getTitleView().getText().toString());
        assertEquals(run.app.getString(R.string.user_biometrics_desc), offer.getContentView().getText().toString());
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        WebRun.idle();
        assertTrue(run.prefs().getBoolean(AppRun.key("PREF_USE_BIOMETRIC_LOGIN"), false));
        // The default is true, so false must actually have been written.
        assertFalse(run.prefs().getBoolean(AppRun.key("PREF_FIRST_TIME_BIOMETRIC"), true));

        // The site shows its login modal: the prompt runs, and a recognised finger logs in.
        run.event("log-on:modal-displayed");
        android.hardware.biometrics.BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertNotNull(prompt);
        assertEquals(run.app.getString(R.string.biometric_login_title), prompt.getTitle().toString());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        WebRun.idle();
        // A recognised finger makes the app load the V3 login script with the stored credentials.
        assertEquals(script(run.app, R.string.javascript_login_process_V3), run.web().getLastLoadedUrl());
        // The site reports the login: the V3 front end is told the biometric login finished, and
        // the offer is not made again.
        run.event("log-on:successful-login", LOGIN);
        assertEquals(run.app.getString(R.string.javascript_login_success_V3), run.web().getLastLoadedUrl());
        // The latest dialog is still the first offer: the second login opened no new one.
        assertEquals(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noPromptWithoutTheChoiceOrAStrongSensor() {
        WebRun run = new WebRun();
        strongSensor(run.app, true);
        run.event("log-on:successful-login", LOGIN);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        WebRun.idle();
        // The default is true, so the declined choice must have been stored as false.
        assertFalse(run.prefs().getBoolean(AppRun.key("PREF_USE_BIOMETRIC_LOGIN"), true));
        run.event("log-on:modal-displayed");
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());

        run.prefs().edit().putBoolean(AppRun.key("PREF_USE_BIOMETRIC_LOGIN"), true).apply();
        strongSensor(run.app, false);
        run.event("log-on:modal-displayed");
        // The preference is forced on but the sensor is absent, and still no prompt: both
        // conditions are needed.
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }
}
