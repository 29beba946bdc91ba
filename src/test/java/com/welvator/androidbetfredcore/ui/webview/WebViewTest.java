/*
 * Drives the app's site screen under Robolectric and checks what a user or the page would see: the
 * start URL and request headers, the cookies set at start, the loading icon until the page's
 * splash event, how each kind of link is handled, the file chooser and the back button. Each test
 * builds a WebRun, which gives access to the shadowed web view, the hosting activity and fragment,
 * saved preferences and started intents, and lets a test fire page events by name. Links are
 * followed through the web view's own client, and the looper is idled afterwards so that posted
 * work has run before anything is asserted. State left by one WebRun, such as a pending shortcut
 * URL or saved migration flag, is seen by the next one in the same test, so the order of steps
 * matters.
 */
package com.welvator.androidbetfredcore.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.enums.Preference;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity;
import com.welvator.androidbetfredcore.ui.fragments.ExternalWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The site screen: start URL, headers, cookies, loading icon, link routing, downloads, back. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * Builds a main-frame GET with a user gesture and no headers, the shape of a tapped link, so
     * only the URL varies between cases.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /** The page follows a link: the web view asks its client, as WebView does. */
    private static boolean follow(WebRun run, String url) {
        WebViewClient client = run.web().getWebViewClient();
        // The client's answer follows the WebView contract: true means the app took the link and
        // the web view must not load it itself.
        boolean handled = client.shouldOverrideUrlLoading(run.webView(), request(url));
        // Idling lets work the client posts, such as starting an intent or loading a URL, run
        // before the caller asserts.
        WebRun.idle();
        return handled;
    }

    @Test
    public void landingLoadsHomeUrlWithHeadersAndShowsThePageOnRemoveSplash() {
        WebRun run = new WebRun();
        String home = run.app.getString(R.string.home_url);

        // The shadow records the last loadUrl call, so this is the URL the screen started with.
        assertEquals(home, run.web().getLastLoadedUrl());
        Map<String, String> headers = run.web().getLastAdditionalHttpHeaders();
        assertEquals("true", headers.get("X-Native-App"));
        assertEquals(run.app.getString(R.string.x_app_id), headers.get("X-App-Id"));
        assertEquals(run.app.getString(R.string.x_app_name), headers.get("X-App-Name"));
        assertEquals("2", headers.get("X-App-Type"));
        assertEquals("production", headers.get("X-Env-Type"));
        assertEquals("1.2.2.000", headers.get("X-App-Version"));
        // The manifest's version is the one the site is told.
        assertTrue(headers.containsValue("Northwind Play/1.2.2.000 (Android " + Build.VERSION.RELEASE + "; Northwind)"));
        assertEquals(run.app.getString(R.string.x_show_nav), headers.get("x-show-nav"));
        assertTrue(run.webView().getSettings().getJavaScriptEnabled());
        assertNotNull(run.page());
        // No migration and no affiliate tag: both cookies are cleared (set empty and expired) for the site.
        String cookies = CookieManager.getInstance().getCookie(home);
        // Every cookie must read as name= with an empty value; if no cookie exists at all,
        // getCookie gives null and split throws, so that case fails too.
        for (String cookie : cookies.split(";")) {
            assertTrue(cookies, cookie.trim().endsWith("="));
        }

        View loading = run.fragment().requireView().findViewById(R.id.loading_icon);
        // Until the page sends app:remove-splash-screen the web view is hidden and the icon shows.
        assertEquals(View.INVISIBLE, run.webView().getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        run.event("app:remove-splash-screen");
        assertEquals(View.VISIBLE, run.webView().getVisibility());
        // The icon becomes GONE rather than INVISIBLE, so it no longer takes layout space.
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void shortcutFromTheLauncherBecomesTheStartUrlOnce() {
        Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Waits until all four shortcuts are published before searching them.
        WebRun.await("the app shortcuts", () -> ShortcutManagerCompat.getDynamicShortcuts(app).size() == 4);
        List<ShortcutInfoCompat> shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app);
        ShortcutInfoCompat football = null;
        for (ShortcutInfoCompat shortcut : shortcuts) {
            // If no shortcut has id 2, football stays null and getIntent below throws, failing the
            // test.
            if (shortcut.getId().equals("2")) football = shortcut;
        }
        // The user taps the "Football" shortcut: it starts MainActivity with its intent.
        Robolectric.buildActivity(MainActivity.class, football.getIntent()).setup();
        WebRun.idle();

        WebRun run = new WebRun();
        assertEquals(app.getString(R.string.football_shortcut_url), run.web().getLastLoadedUrl());
        // The shortcut URL is used up: the next site screen starts at home again.
        assertEquals(app.getString(R.string.home_url), new WebRun().web().getLastLoadedUrl());
    }

    @Test
    public void migrationCookieSeenAtLoginIsSetBeforeTheNextStart() {
        WebRun run = new WebRun();
        String home = run.app.getString(R.string.home_url);
        // The site's answer sets its migration cookie; then the page reports the login.
        CookieManager.getInstance().setCookie(home, "Migration=2023-01-01T00:00:00.000Z; path=/");
        run.event("log-on:user-logged-in", "{\"UserId\":\"u-1\",\"AccountNumber\":\"a-1\"}");
        // The login stores MIGRATED_USER and clears the web history.
        assertTrue(run.prefs().getBoolean(Preference.MIGRATED_USER.getKey(), false));
        assertTrue(run.web().wasClearHistoryCalled());

        // Wiping every cookie shows the next start writes the migration cookie itself from the
        // saved flag, with its own fixed value rather than the one the site sent.
        CookieManager.getInstance().removeAllCookies(null);
        new WebRun();
        assertTrue(CookieManager.getInstance().getCookie(home).contains("Migration=2022-09-22T10:00:00.000Z"));
    }

    @Test
    public void linksAreRoutedByKind() {
        WebRun run = new WebRun();

        for (String url : new String[] {"tel:0123456789", "mailto:help@site.example", "sms:0123456789"}) {
            // Each scheme is handed to the system as ACTION_VIEW with the URL unchanged.
            assertTrue(follow(run, url));
            Intent intent = run.nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }

        // The query after .m3u8 shows the stream check does not need the URL to end in the
        // extension.
        assertTrue(follow(run, "https://cdn.site.example/live/stream.m3u8?token=1"));
        Intent video = run.nextStarted();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("video/*", video.getType());
        assertEquals("https://cdn.site.example/live/stream.m3u8?token=1", video.getDataString());

        // apk, pdf and docx go to the DownloadManager.
        DownloadManager downloads = (DownloadManager) run.app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        // update.APK is in capitals, so the extension match must ignore case.
        String[] files = {"https://site.example/app/update.APK", "https://site.example/terms.pdf",
                "https://site.example/form.docx"};
        for (String url : files) {
            assertTrue(follow(run, url));
        }
        // Three enqueued requests and no started intent: downloads never open another app.
        assertEquals(3, shadowDownloads.getRequestCount());
        assertNull(run.nextStarted());
        // Index 1 is the second enqueued request, the pdf.
        DownloadManager.Request pdf = shadowDownloads.getRequest(1);
        assertEquals(files[1], shadowOf(pdf).getUri().toString());
        // The saved file is named after the URL's last path segment.
        assertTrue(shadowOf(pdf).getDestination().getPath().endsWith("/terms.pdf"));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
                shadowOf(pdf).getNotificationVisibility());

        // Any other link is loaded in the site's web view with the app's headers.
        assertTrue(follow(run, "https://site.example/sports/tennis"));
        assertEquals("https://site.example/sports/tennis", run.web().getLastLoadedUrl());
        // A followed link reloads in the same web view and carries the app's headers again.
        assertEquals("2", run.web().getLastAdditionalHttpHeaders().get("X-App-Type"));
        assertNull(run.nextStarted());

        // A request that asks for backtolobby is stopped and loaded again without it.
        run.web().getWebViewClient().shouldInterceptRequest(run.webView(),
                request("https://site.example/casino/game?id=7&backtolobby"));
        WebRun.idle();
        // The backtolobby parameter is removed together with its & separator, leaving id=7.
        assertEquals("https://site.example/casino/game?id=7", run.web().getLastLoadedUrl());

        // A certificate error is cancelled, not left pending.
        boolean[] cancelled = {false};
        run.web().getWebViewClient().onReceivedSslError(run.webView(), new SslErrorHandler() {
            @Override public void cancel() { cancelled[0] = true; }
        }, new SslError(SslError.SSL_UNTRUSTED,
                new android.net.http.SslCertificate("CN=site.example", "CN=unknown", new java.util.Date(), new java.util.Date()),
                "https://site.example/"));
        assertTrue(cancelled[0]);

        // #openNew opens the in-app external web view without the marker; a PDF through the docs viewer.
        assertTrue(follow(run, "https://help.example/rules#openNew"));
        ExternalWebViewFragment external = (ExternalWebViewFragment) run.shown();
        ShadowWebView externalWeb = shadowOf((android.webkit.WebView) external.requireView().findViewById(R.id.webView));
        assertEquals("https://help.example/rules", externalWeb.getLastLoadedUrl());
        // Back closes the external view so the next link opens a fresh one.
        run.activity.getOnBackPressedDispatcher().onBackPressed();
        WebRun.idle();
        assertTrue(follow(run, "https://help.example/rules.pdf#openNew"));
        external = (ExternalWebViewFragment) run.shown();
        externalWeb = shadowOf((android.webkit.WebView) external.requireView().findViewById(R.id.webView));
        // The PDF address is appended to the viewer URL as is, without encoding.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://help.example/rules.pdf",
                externalWeb.getLastLoadedUrl());
    }

    /** The page's file input opens the chooser, and the file the user picks reaches the page. */
    @Test
    public void aPickedFileReachesThePage() {
        WebRun run = new WebRun();
        List<Uri[]> answers = new ArrayList<>();
        // answers::add serves as the ValueCallback, so each answer the app gives is collected.
        run.web().getWebChromeClient().onShowFileChooser(run.webView(), answers::add, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        WebRun.idle();
        Intent chooser = run.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Nothing reaches the page until the chooser returns a result.
        assertTrue(answers.isEmpty());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Delivers RESULT_OK with the picked URI to the activity that started the chooser.
        shadowOf(run.activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        WebRun.idle();
        assertEquals(1, answers.size());
        // Exactly one answer holding the picked URI shows the callback is called once.
        assertEquals(picked, answers.get(0)[0]);
    }

    @Test
    public void backGoesThroughTheWebHistoryThenLeaves() {
        WebRun run = new WebRun();
        // The shadow reports web history, so back should step through it.
        run.web().setCanGoBack(true);
        run.activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, run.web().getGoBackInvocations());
        assertFalse(run.activity.isFinishing());

        run.web().setCanGoBack(false);
        run.activity.getOnBackPressedDispatcher().onBackPressed();
        // The count stays at 1: with no history left, back does not call goBack and the activity
        // finishes instead.
        assertEquals(1, run.web().getGoBackInvocations());
        assertTrue(run.activity.isFinishing());
    }
}
