package com.welvator.androidbetfredcore.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity;
import com.welvator.androidbetfredcore.ui.webview.WebRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rate-my-app dialog from the page's session:rate-my-app events, on the counts the rules give. */
@RunWith(RobolectricTestRunner.class)
public class RateMyAppTest {

    private static DialogFragment dialog(WebRun run) {
        return (DialogFragment) run.fragment().getChildFragmentManager().findFragmentByTag("rate my app");
    }

    private static void rateEvent(WebRun run, String what) {
        run.event("session:rate-my-app", "{\"event\":\"" + what + "\"}");
    }

    /** A week goes by (the rule reads the wall clock, which the run can't move, so the stored time is moved back). */
    private static void aWeekLater(WebRun run) {
        long last = run.prefs().getLong("last popup shown", 0);
        run.prefs().edit().putLong("last popup shown", last - 8L * 24 * 60 * 60 * 1000).apply();
    }

    @Test
    public void firstWithdrawalShowsTheDialogAndRateNowOpensTheStore() {
        WebRun run = new WebRun();
        rateEvent(run, "withdraw");
        DialogFragment shown = dialog(run);
        assertNotNull(shown);
        assertTrue(shown.getDialog().isShowing());

        shown.requireView().findViewById(R.id.rate_now_button).performClick();
        WebRun.idle();
        Intent store = run.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + run.app.getPackageName(), store.getDataString());
        assertNull(dialog(run));
    }

    @Test
    public void theDialogOutlivesARotationAndStillOpensTheStore() {
        WebRun run = new WebRun();
        rateEvent(run, "withdraw");
        run.controller.recreate();
        WebRun.idle();

        WebActivity rotated = run.controller.get();
        Fragment host = rotated.getSupportFragmentManager().findFragmentById(R.id.web_nav_host);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        DialogFragment shown = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("rate my app");
        assertTrue(shown.getDialog().isShowing());
        shown.requireView().findViewById(R.id.rate_now_button).performClick();
        WebRun.idle();
        assertEquals("market://details?id=" + run.app.getPackageName(),
                shadowOf(rotated).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutAStoreRateNowOpensTheWebLink() {
        WebRun run = new WebRun();
        // A device with a browser but no store app.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + run.app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        shadowOf(run.app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(run.app).checkActivities(true);

        rateEvent(run, "withdraw");
        dialog(run).requireView().findViewById(R.id.rate_now_button).performClick();
        WebRun.idle();
        assertEquals(web.getDataString(), run.nextStarted().getDataString());
    }

    @Test
    public void countingRulesOncePerWeekThreeTimesAYear() {
        WebRun run = new WebRun();
        // Bets: the 2nd shows it; "maybe later" closes it without opening anything.
        rateEvent(run, "bet-placed");
        assertNull(dialog(run));
        rateEvent(run, "bet-placed");
        assertNotNull(dialog(run));
        dialog(run).requireView().findViewById(R.id.maybe_later_button).performClick();
        WebRun.idle();
        assertNull(dialog(run));
        assertNull(run.nextStarted());

        // Within the week nothing shows, and those events are not counted.
        rateEvent(run, "bet-placed");
        rateEvent(run, "bet-placed");
        rateEvent(run, "withdraw");
        assertNull(dialog(run));
        assertEquals(2, run.prefs().getInt("bet count", 0));
        assertEquals(0, run.prefs().getInt("withdrawal count", 0));

        // A week later: the 3rd bet doesn't show it, the 4th does.
        aWeekLater(run);
        rateEvent(run, "bet-placed");
        assertNull(dialog(run));
        rateEvent(run, "bet-placed");
        assertNotNull(dialog(run));
        dialog(run).requireView().findViewById(R.id.maybe_later_button).performClick();
        WebRun.idle();

        // Promotions: the 1st doesn't, the 2nd does (the third time this year).
        aWeekLater(run);
        rateEvent(run, "opted-in");
        assertNull(dialog(run));
        rateEvent(run, "opted-in");
        assertNotNull(dialog(run));
        dialog(run).requireView().findViewById(R.id.maybe_later_button).performClick();
        WebRun.idle();
        assertEquals(3, run.prefs().getInt("popups shown this year", 0));

        // Three times this year: even a first withdrawal, a week later, shows nothing.
        aWeekLater(run);
        rateEvent(run, "withdraw");
        assertNull(dialog(run));
        assertFalse(run.activity.isFinishing());

        // A year after the first show the count starts again: that first withdrawal shows it now.
        long start = run.prefs().getLong("start of year", 0);
        run.prefs().edit().putLong("start of year", start - 365L * 24 * 60 * 60 * 1000).apply();
        rateEvent(run, "withdraw");
        assertNotNull(dialog(run));
        assertEquals(1, run.prefs().getInt("popups shown this year", 0));
    }
}
