/*
 * Each case builds MainActivity with a particular intent, idles, and then builds a fresh
 * WebActivity with a bare intent, reading the URL its web view last loaded. A link therefore has
 * to survive from MainActivity to WebActivity in app state, not in the intent passed along. Links
 * are real ACTION_VIEW intents resolved against the manifest, so a URL the intent filters refuse
 * fails in link() before the app sees it. Dynamic links carry Play services' serialized extra. The
 * Facebook deferred case answers the Graph request through ShadowGraphRequest and waits for the
 * background result to reach the preferences.
 */
package com.welvator.androidbetfredcore.ui.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.welvator.androidbetfredcore.MainApplication;
import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity;
import com.welvator.androidbetfredcore.ui.fragments.WebViewFragment;
import com.welvator.androidbetfredcore.ui.webview.MediatorInterface;
import com.welvator.androidbetfredcore.ui.webview.WebRun;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.facebook.ShadowGraphRequest;

/**
 * A link the app is launched with (a Firebase dynamic link as Play services hands it
 * over, a Facebook app link, a launcher shortcut) or the Facebook deferred app link that Facebook's
 * server hands a new install becomes the page the web view starts on; a link that asks to
 * register first starts on the register page and goes on to its target once the page says the
 * registration (or age verification) is done. MainActivity sets up the four shortcuts (WebViewTest
 * follows one).
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * JUnit creates a new instance for each test method, so this field is read afresh in every
     * case.
     */
    private final MainApplication app = ApplicationProvider.getApplicationContext();

    @Test
    public void dynamicLinkInTheLaunchIntentIsTheStartPage() {
        // launch runs setup and then idles, so MainActivity has read the dynamic link before
        // startWeb builds the web activity.
        ActivityController<MainActivity> main = launch(withDynamicLink("https://site.example/sports/football"));
        assertEquals("https://site.example/sports/football", lastLoaded(startWeb()));

        // A later link reaches the running MainActivity as a new intent.
        main.newIntent(withDynamicLink("https://site.example/sports/cricket"));
        idle();
        // A second fresh WebActivity loads the later link, so the stored start page was replaced
        // and not kept from the first launch.
        assertEquals("https://site.example/sports/cricket", lastLoaded(startWeb()));
    }

    @Test
    public void registerFirstLinksStartOnRegistrationAndThenReachTheirTarget() {
        // The bare registerfirst parameter, with no value, is enough to send the start through
        // registration. Afterwards this exact string, query included, is what loads.
        String dynamicLink = "https://site.example/promotions?registerfirst";
        launch(withDynamicLink(dynamicLink));
        WebView web = startWeb();
        // The register page replaces the target at start, even though its host differs from the
        // link's own.
        assertEquals("https://bookmaker.example/register/account", lastLoaded(web));
        // What the page's registration:completed (V2) ends with; the event itself stops here
        // before that, in AppsFlyer's logEvent (its com.appsflyer.lvl classes are not served).
        webViewFragment(web).checkForDeepLinkAfterRegistration();
        idle();
        // After registration the original link loads unchanged, query included, unlike the
        // age-verified path below, where the query is gone.
        assertEquals(dynamicLink, lastLoaded(web));

        // Facebook app links carry their target in an al_applink_data bundle under target_url.
        // Here the flag has a value, registerfirst=true, which is the other form the app accepts.
        Bundle appLinkData = new Bundle();
        appLinkData.putString("target_url", "https://site.example/casino?registerfirst=true");
        launch(link("https://site.example/casino?registerfirst=true").putExtra("al_applink_data", appLinkData));
        web = startWeb();
        assertTrue(lastLoaded(web).endsWith("/register/account"));
        // The page's age-verified event moves on to the target with the registerfirst query
        // removed, leaving only the path.
        bridge(web).broadcast("session:age-verified-mediator");
        idle();
        assertEquals("https://site.example/casino", lastLoaded(web));
    }

    @Test
    public void facebookAppLinkIsTheStartPage() {
        Bundle appLinkData = new Bundle();
        appLinkData.putString("target_url", "https://site.example/sports/tennis");
        launch(link("https://site.example/sports/tennis").putExtra("al_applink_data", appLinkData));
        // An app link's target loads with a slash and an empty query appended, unlike the dynamic
        // links above, which load exactly as given.
        assertEquals("https://site.example/sports/tennis/?", lastLoaded(startWeb()));
    }

    @Test
    @Config(shadows = ShadowGraphRequest.class)
    public void facebookDeferredAppLinkIsTheStartPage() throws JSONException {
        // What Facebook's server answers a new install that followed an ad's app link.
        JSONObject appLink = new JSONObject().put("version", "2")
                .put("bridge_args", new JSONObject().put("method", "applink"))
                .put("method_args", new JSONObject().put("target_url", "https://www.example.com/sports/golf"));
        // The answer nests the app link as a JSON string under applink_args. It is registered
        // before launch so the request made at start-up finds it.
        ShadowGraphRequest.answerDeferredAppLink(new JSONObject().put("applink_args", appLink.toString()));
        launch(launchIntent());
        // The answer comes in the background; the app keeps the link until the web view starts.
        WebRun.await("the deferred app link", () -> PreferenceManager.getDefaultSharedPreferences(app).contains("facebookDeferredLink"));
        // Unlike the app link case, this target loads with nothing appended.
        assertEquals("https://www.example.com/sports/golf", lastLoaded(startWeb()));
    }

    @Test
    public void theLaunchSetsUpTheFourShortcuts() {
        // Shortcuts are set up during launch. The comparison below is by order as well as content,
        // so shortcut order matters.
        launch(launchIntent());
        List<String> labels = new ArrayList<>();
        for (ShortcutInfoCompat s : ShortcutManagerCompat.getDynamicShortcuts(app)) labels.add(s.getShortLabel().toString());
        assertEquals(List.of(app.getString(R.string.promotions), app.getString(R.string.sports),
                app.getString(R.string.football_short), app.getString(R.string.horse_racing)), labels);
    }

    private Intent launchIntent() {
        // Gives null if the manifest declares no launcher activity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** A link to the site as Android hands it over: to the activity whose intent filter takes it. */
    private Intent link(String url) {
        // The BROWSABLE category makes the lookup match only filters that accept links opened from
        // a browser.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Flags 0 means no match options. resolveActivity returns null when no filter takes the
        // intent, which the next line reports with the URL.
        ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        assertNotNull("nothing opens " + url, handler);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);
        // Setting the class makes the intent explicit for buildActivity while keeping the action,
        // data and category that MainActivity reads.
        return view.setClassName(app, handler.activityInfo.name);
    }

    /** The link's intent as Play services hands over a resolved dynamic link. */
    private Intent withDynamicLink(String deepLink) {
        Intent intent = link(deepLink);
        // The deep link passed here is the URL the later assertions expect to load; the click time
        // is simply the current time.
        DynamicLinkData data = new DynamicLinkData("https://example.page.link/x", deepLink, 0, System.currentTimeMillis(), new Bundle(), null);
        // Stored under the extra key Play services uses, so Firebase Dynamic Links can decode the
        // link directly from the intent.
        SafeParcelableSerializer.serializeToIntentExtra(data, intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        return intent;
    }

    private static ActivityController<MainActivity> launch(Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible, and
        // idling then runs what those steps posted.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return main;
    }

    /** The site's activity, as onboarding starts it. */
    private WebView startWeb() {
        // The bare intent carries no link, so whatever page loads comes from state that
        // MainActivity left behind.
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup();
        idle();
        Fragment host = web.get().getSupportFragmentManager().findFragmentById(R.id.web_nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.webView);
    }

    private static WebViewFragment webViewFragment(WebView webView) {
        // findFragment walks up from the view to the fragment whose view contains it, and throws
        // IllegalStateException if there is none.
        return FragmentManager.findFragment(webView);
    }

    private static String lastLoaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static MediatorInterface bridge(WebView webView) {
        return (MediatorInterface) shadowOf(webView).getJavascriptInterface("__Degree53_Common_Interface__");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
