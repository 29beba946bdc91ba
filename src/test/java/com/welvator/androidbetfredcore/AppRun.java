/*
 * Wraps one MainActivity launch and gives the scenario tests user-level actions on it. The
 * constructor builds the activity from the launcher intent, and every action ends by idling the
 * main looper so that posted work runs before the next check. Screens are read through the nav
 * host's primary navigation fragment, so text and click always act on whatever destination is
 * current. The permission helpers answer the request that the activity last started for a result,
 * and the static key helpers let tests name preferences the way the app does.
 */
package com.welvator.androidbetfredcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.welvator.androidbetfredcore.enums.Preference;
import com.welvator.androidbetfredcore.tools.PreferenceMigratorKt;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test scope: one launch of the app from its launcher intent, and what a user does on it: wait
 * (the main looper's clock runs while the app's background threads finish), read the screen that
 * the navigation host shows, press its buttons, answer the system's permission dialog.
 */
public class AppRun {
    public final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Kept so that close() can drive this same activity through its later lifecycle states.
     */
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public AppRun() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible before the
        // constructor idles the looper.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        idle(Duration.ZERO);
    }

    /** A key of the app's own, under the prefix that its keys carry (Preference's keys show it). */
    public static String key(String name) {
        String own = Preference.ON_BOARDING_COMPLETE.getKey();
        // The +1 keeps the last dot itself, so the result is the known key's prefix followed
        // directly by name.
        return own.substring(0, own.lastIndexOf('.') + 1) + name;
    }

    /** A key that the app's earlier version used, by the name PreferenceMigrator gives it (e.g. OLD_USERNAME). */
    public static String legacyKey(String constant) {
        try {
            // A Kotlin top-level property compiles to a static field of the file class, so
            // get(null) reads it. setAccessible is needed because the field may be private.
            Field key = PreferenceMigratorKt.class.getDeclaredField(constant);
            key.setAccessible(true);
            return (String) key.get(null);
        } catch (ReflectiveOperationException e) {
            // A missing constant fails the test as an assertion instead of surfacing as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the clock in 100 ms steps until the condition holds (at most 40 s of app time). */
    public static void await(String what, BooleanSupplier condition) {
        // 400 steps of 100 ms give the 40 s bound. The 5 ms real sleep gives background threads
        // wall-clock time, since idleFor advances only the looper's clock.
        for (int step = 0; step < 400; step++) {
            if (condition.getAsBoolean()) return;
            idle(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling.
                Thread.currentThread().interrupt();
            }
        }
        // Checks once more after the last step, so a condition that the final idle satisfied still
        // passes.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The destination the nav host of activity_main shows. */
    public Fragment shown() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public <T extends Fragment> T awaitShown(Class<T> type) {
        // shown() can be null before the first destination exists; isInstance(null) is false, so
        // the check short-circuits before isResumed.
        await(type.getSimpleName(), () -> type.isInstance(shown()) && shown().isResumed());
        return type.cast(shown());
    }

    public String text(int id) {
        // Assumes the view is a TextView; any other type throws ClassCastException.
        return ((TextView) shown().requireView().findViewById(id)).getText().toString();
    }

    public void click(int id) {
        shown().requireView().findViewById(id).performClick();
        // Runs the handlers that the click posted at the current time without moving the clock.
        idle(Duration.ZERO);
    }

    /**
     * The user answers "Allow" in the system's permission dialog that the app opened last: the
     * permissions are granted and the dialog's result goes back to the activity as the system
     * returns it. Gives the permissions that were asked for.
     */
    public String[] allowRequestedPermissions() {
        return allowRequestedPermissions(null);
    }

    /** As above, but the user allows only the given permission (e.g. approximate location). */
    public String[] allowRequestedPermissions(String only) {
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no permission was asked for", dialog);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.intent.getAction());
        String[] names = dialog.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // results starts as all zeros, which is PERMISSION_GRANTED, so only the skipped names need
        // an entry. For example, names {fine, coarse} with only = coarse give results {DENIED,
        // GRANTED}, and only coarse is granted.
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (only == null || only.equals(names[i])) {
                shadowOf(app).grantPermissions(names[i]);
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        // The result goes back under the request's own intent with the system's name and result
        // extras, so the activity matches it as it would match the real dialog's answer.
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle(Duration.ZERO);
        return names;
    }

    /** The component of the next activity the app started, or null. */
    public String nextStartedActivity() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Implicit intents without a component count as none. getNextStartedActivity removes the
        // intent it returns, so each start is reported once.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Leaves the app (pause to destroy), which also stops the onboarding screens' pending jobs. */
    public void close() {
        // After destroy, the controller and its activity can no longer be driven.
        controller.pause().stop().destroy();
        idle(Duration.ZERO);
    }
}
