/*
 * Checks one cold start end to end. The application that Robolectric created must already have
 * initialised the SDK before any activity exists. MainActivity, built from the launcher intent,
 * must then stay alive, resolve its Hilt view model and show the splash with its location message.
 * The looper is idled after setup so that posted fragment work has run before the shown fragment
 * is read.
 */
package com.welvator.androidbetfredcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.pribelix.android.sdk.PribeLix;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivityViewModel;
import com.welvator.androidbetfredcore.ui.fragments.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app starts as a device starts it: MainApplication (run by HostApplication, which plays the
 * host's part of creating the manifest's start-up provider) builds the Hilt graph and
 * initialises the PribeLix SDK against the stand-in server, and the launcher intent brings up
 * MainActivity with the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherBringsUpTheSplashThroughTheApplicationAndTheGraph() {
        MainApplication app = ApplicationProvider.getApplicationContext();
        // Checked before any activity is built, so the initialisation can only have come from the
        // application's start.
        assertTrue(PribeLix.Companion.isInitialised());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Null would mean the manifest declares no launcher activity for the package.
        assertNotNull(launch);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Runs work that was posted during setup before the assertions read the screen.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        // isFinishing would be true if the start had closed this activity on its way elsewhere.
        assertFalse(activity.isFinishing());

        // The Hilt view-model factory builds the @Inject view models through the graph.
        assertNotNull(new ViewModelProvider(activity).get(MainActivityViewModel.class));

        // The nav host shows the splash.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // On failure, the message names the fragment that was actually shown.
        assertTrue(String.valueOf(shown), shown instanceof SplashFragment);
        TextView loading = shown.requireView().findViewById(R.id.loading_info_textview);
        // Compares against the string resource, so the check follows the app's text wherever it
        // changes.
        assertEquals(activity.getString(R.string.checking_location), loading.getText().toString());
    }
}
