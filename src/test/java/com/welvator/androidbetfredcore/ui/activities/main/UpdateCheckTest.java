/*
 * Each case launches MainActivity from the launcher intent while Play Core's update manager is the
 * FakeAppUpdateManager. The cast succeeds only because the factory hands out that fake, and
 * whatever update is offered on it before launch is what MainActivity's check finds. Dialog state
 * is read through ShadowDialog. The dynamic shortcut count shows whether set-up got past the
 * check, since the count is 4 with no update and 0 while an immediate update is pending.
 */
package com.welvator.androidbetfredcore.ui.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.ui.fragments.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The forced update check of MainActivity, from the launcher. The Play Store is the stand-in
 * (stubs/server/stubs/appupdate): it has no update unless the test offers one.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * A field initialiser, so it runs before each case's launch and setUpdateAvailable can prepare
     * the answer in advance.
     */
    private final FakeAppUpdateManager playStore = (FakeAppUpdateManager) AppUpdateManagerFactory.create(app);

    private ActivityController<MainActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Idling runs the check's result and everything it posts before the assertions read the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void withNoUpdateSetUpResumesAndTheSplashRuns() {
        MainActivity activity = launch().get();

        // When no update is reported, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        // resumeSetUp ran: the launcher shortcuts are there.
        assertEquals(4, ShortcutManagerCompat.getDynamicShortcuts(app).size());
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The splash as the primary navigation fragment of the host in R.id.fragment means the
        // normal start went ahead.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SplashFragment);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anImmediateUpdateBlocksSetUpAndUpdateNowStartsTheFlow() {
        // 2 is the offered version code. IMMEDIATE is the update type these cases expect to block
        // set-up behind a dialog.
        playStore.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        MainActivity activity = launch().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Touching outside the dialog cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // Back does not close it either.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After back and an idle, the dialog is still showing.
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.update_required),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The message is the template filled with the app's name, so both resources are needed to
        // build the expected text.
        assertEquals(activity.getString(R.string.continue_using_template, activity.getString(R.string.app_name)),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Still no shortcuts, so the set-up that adds them waits until the update is dealt with.
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(app).isEmpty());

        assertEquals(activity.getString(R.string.update_now), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Update now starts the immediate update flow while the activity stays open underneath it.
        assertTrue(playStore.isImmediateFlowVisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeOnTheUpdateDialogFinishes() {
        playStore.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        MainActivity activity = launch().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.close), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Close dismisses the dialog and finishes the activity without starting any update flow.
        assertTrue(activity.isFinishing());
        assertFalse(playStore.isImmediateFlowVisible());
    }
}
