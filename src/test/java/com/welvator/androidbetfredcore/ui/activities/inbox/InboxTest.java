/*
 * Drives the inbox from start to finish through the web page's JavaScript bridge. Each case first
 * launches MainActivity in @Before and then builds a WebActivity. It sends app:open-inbox through
 * the bridge object the web view registered, catches the InboxActivity intent that this produces,
 * and builds that activity from the intent. Items are added to the OptimoveInApp singleton before
 * the inbox opens, so the list reflects what was added up to that moment. The main looper is
 * drained after every step that posts work, because Robolectric runs posted tasks only when idled.
 */
package com.welvator.androidbetfredcore.ui.activities.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.optimove.android.optimobile.InAppInboxItem;
import com.optimove.android.optimobile.OptimoveInApp;
import com.welvator.androidbetfredcore.MainApplication;
import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity;
import com.welvator.androidbetfredcore.ui.webview.MediatorInterface;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

/**
 * The page's app:open-inbox event opens InboxActivity with InboxFragment, which lists the
 * Optimove inbox (the stand-in, given items as its servers would), shows its empty state, marks a
 * tapped message read and presents it, and a message's deep link opens its page in WebActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    /**
     * Twelve hours after the epoch, 12 × 3600 × 1000 = 43,200,000 ms. This keeps the calendar day
     * the same in any zone within twelve hours of UTC, while the clock part still varies with the
     * zone.
     */
    private static final Date NOON_1_JAN_1970 = new Date(12 * 3600 * 1000L);
    private MainApplication app;

    @Before
    public void startTheApp() {
        // The cast holds only because Robolectric creates the manifest's application class,
        // MainApplication, for the application context.
        app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The app goes through its normal launcher start before any WebActivity is built, as a
        // real user's session would.
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
    }

    @Test
    public void inboxListsMarksReadPresentsAndFollowsADeepLink() throws Exception {
        // One WebActivity serves both openInbox calls in this case. Each call starts and builds a
        // fresh InboxActivity from it.
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup();
        idle();

        // No items yet: the empty state.
        InboxActivity empty = openInbox(web, true);
        // getTitle returns a CharSequence, so it is turned into a String before being compared
        // with the resource text.
        assertEquals(app.getString(R.string.inbox_toolbar_title), ((Toolbar) empty.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyInbox).getVisibility());
        assertEquals(app.getString(R.string.inbox_empty_title), ((TextView) empty.findViewById(R.id.tvTitleEmptyInbox)).getText().toString());
        // With no items the list is GONE rather than merely empty, so only the empty-state layout
        // is visible.
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());
        // The empty state's home button closes the inbox instead of starting anything; under
        // Robolectric, isFinishing is the visible sign of that.
        empty.findViewById(R.id.btnHome).performClick();
        idle();
        assertTrue(empty.isFinishing());

        // An unread item whose data object carries its target page under the deeplink key. The
        // image argument is null, yet the row is still expected to show a drawable.
        InAppInboxItem promo = new InAppInboxItem(7, "Free bet", "Claim it today", NOON_1_JAN_1970, null,
                new JSONObject().put("deeplink", "https://www.example.com/promotions/free-bet"), false);
        // Already read and without data, so this row takes the opened background and has no link
        // to follow.
        InAppInboxItem read = new InAppInboxItem(8, "Welcome", "Hello", new Date(0), null, null, true);
        OptimoveInApp.getInstance().addInboxItem(promo);
        OptimoveInApp.getInstance().addInboxItem(read);

        InboxActivity inbox = openInbox(web, true);
        RecyclerView list = inbox.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Two messages plus one extra row: position 2 holds the home-button footer checked below.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Free bet", ((TextView) first.findViewById(R.id.tvMessageTitle)).getText().toString());
        assertEquals("Claim it today", ((TextView) first.findViewById(R.id.tvMessageDescription)).getText().toString());
        // Only the day is fixed. The rest is matched by shape, because the time and its separator
        // follow the default locale and zone.
        assertTrue(((TextView) first.findViewById(R.id.tvTimeStamp)).getText().toString().matches("01/01/1970 \\S+ \\d\\d\\.\\d\\d"));
        assertNotNull(((ImageView) first.findViewById(R.id.ivMessageImage)).getDrawable());
        // getCreatedFromResId names the drawable resource the row background was inflated from,
        // which is how read and unread rows are told apart here.
        assertEquals(R.drawable.bg_inbox_not_opened, shadowOf(first.getBackground()).getCreatedFromResId());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals(R.drawable.bg_inbox_opened, shadowOf(second.getBackground()).getCreatedFromResId());
        assertNotNull(list.getLayoutManager().findViewByPosition(2).findViewById(R.id.home_button_holder));

        // Tapping the unread row marks the item read, swaps the row's background, sends its deep
        // link to WebActivity and closes the inbox.
        first.performClick();
        idle();
        assertTrue(promo.isRead());
        assertEquals(R.drawable.bg_inbox_opened, shadowOf(first.getBackground()).getCreatedFromResId());
        // The deep link intent is read from the inbox, because it is the inbox rather than the web
        // activity that starts it.
        Intent deepLink = shadowOf(inbox).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), deepLink.getComponent().getClassName());
        assertTrue(inbox.isFinishing());
        // Handing the intent to the already running WebActivity through newIntent exercises its
        // onNewIntent path, which must load the link in the same web view.
        web.newIntent(deepLink);
        idle();
        assertEquals("https://www.example.com/promotions/free-bet", shadowOf(webView(web.get())).getLastLoadedUrl());
    }

    @Test
    public void loggedOutShowsTheEmptyInboxAndUpGoesBack() throws Exception {
        // The item is added before the inbox opens, so a list that ignored the logged-out flag
        // would show it; the empty state must appear regardless.
        OptimoveInApp.getInstance().addInboxItem(new InAppInboxItem(1, "Hidden", "", NOON_1_JAN_1970, null, null, false));
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup();
        idle();

        InboxActivity loggedOut = openInbox(web, false);
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.emptyInbox).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.recyclerView).getVisibility());
        // android.R.id.home is the toolbar's up arrow. clickMenuItem returns true only when the
        // activity handled the item.
        assertTrue(shadowOf(loggedOut).clickMenuItem(android.R.id.home));
        assertTrue(loggedOut.isFinishing());
    }

    /**
     * Sends the same broadcast the site's script would, with isLoggedIn as a JSON boolean, for
     * example {"isLoggedIn":false}. It then builds the started InboxActivity through its full
     * lifecycle with that intent, so the activity receives the intent's extras.
     */
    private InboxActivity openInbox(ActivityController<WebActivity> web, boolean loggedIn) {
        // The interface is looked up by the name under which the web view has it registered; any
        // other name gives null.
        MediatorInterface bridge = (MediatorInterface) shadowOf(webView(web.get())).getJavascriptInterface("__Degree53_Common_Interface__");
        bridge.broadcast("app:open-inbox", "{\"isLoggedIn\":" + loggedIn + "}");
        Intent next = shadowOf(web.get()).getNextStartedActivity();
        assertEquals(InboxActivity.class.getName(), next.getComponent().getClassName());
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class, next).setup().get();
        idle();
        return inbox;
    }

    /**
     * The fragment in web_nav_host keeps the current screen as its child manager's primary
     * navigation fragment. requireView throws if that screen has no view yet.
     */
    private static WebView webView(WebActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.web_nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.webView);
    }

    /**
     * Runs every task on the paused main looper that is due at the current clock time; delayed
     * tasks stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
