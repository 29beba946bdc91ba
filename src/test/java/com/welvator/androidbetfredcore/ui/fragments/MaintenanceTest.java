/*
 * Before each case, the maintenance flag is given a server value in Remote Config and MainActivity
 * is launched. The MaintenanceActivity intent it starts is caught and built, and @After turns the
 * flag off so later cases start with it off. The screens are navigation destinations under
 * maintenance_home. shown() reads the current one, and externalPageAndBack checks that the in-app
 * web page is showing, reads its URL and presses back. A certificate error instead sends the page
 * to the browser.
 */
package com.welvator.androidbetfredcore.ui.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.welvator.androidbetfredcore.R;
import com.welvator.androidbetfredcore.ui.activities.MaintenanceActivity;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The maintenance screen: with Remote Config's android_show_maintenance on, the launch goes to
 * MaintenanceActivity, whose links open in the in-app web view, the mail app and the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private MaintenanceActivity maintenance;

    @Before
    public void maintenanceIsOnAndTheUserOpensTheApp() {
        // The value is set before launch so that it is in place when MainActivity decides where to
        // go.
        FirebaseRemoteConfig.getInstance().setServerValue("android_show_maintenance", "true");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        // MainActivity starts the maintenance screen itself. Building from that same intent
        // reproduces the launch with whatever extras it carries.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
        maintenance = Robolectric.buildActivity(MaintenanceActivity.class, next).setup().get();
        idle();
    }

    @After
    public void maintenanceIsOff() {
        FirebaseRemoteConfig.getInstance().setServerValue("android_show_maintenance", "false");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // Its primary navigation fragment is the destination currently showing.
        Fragment host = maintenance.getSupportFragmentManager().findFragmentById(R.id.maintenance_home);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The page the in-app web view shows; the user then goes back to the maintenance screen. */
    private String externalPageAndBack() {
        idle();
        // The assertion message is the shown fragment's string form, so a failure names what was
        // on screen instead.
        assertTrue(String.valueOf(shown()), shown() instanceof ExternalWebViewFragment);
        WebView webView = shown().requireView().findViewById(R.id.webView);
        // The client must be of this class for the certificate handling exercised in the last case
        // to apply.
        assertTrue(webView.getWebViewClient() instanceof handleSSLErrorWebViewClient);
        String url = shadowOf(webView).getLastLoadedUrl();
        // Back pops the web page. The next assertion requires MaintenanceFragment again, so each
        // link starts from the same screen.
        maintenance.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(shown() instanceof MaintenanceFragment);
        return url;
    }

    @Test
    public void theMaintenanceScreenShows() {
        assertTrue(shown() instanceof MaintenanceFragment);
        assertEquals(maintenance.getString(R.string.maintenance_title),
                ((TextView) shown().requireView().findViewById(R.id.maintenanceTitle)).getText().toString());
    }

    @Test
    public void eachLinkReachesItsTarget() {
        // Logos and pages are paired by index. The first and third logos open the same page, and
        // the #openNew fragment is part of the URL as loaded.
        int[] logos = {R.id.gambleAwareImageView, R.id.gamStopImageView, R.id.funStopsImageView,
                R.id.gamblingCommissionImageView, R.id.gameCareImageView};
        String[] pages = {"https://www.begambleaware.org/#openNew", "https://www.gamstop.co.uk/#openNew",
                "https://www.begambleaware.org/#openNew", "https://www.gamblingcommission.gov.uk",
                "https://www.gamcare.org.uk/"};
        for (int i = 0; i < logos.length; i++) {
            shown().requireView().findViewById(logos[i]).performClick();
            assertEquals(pages[i], externalPageAndBack());
        }

        // The footer's two phrases are links to the licence register pages.
        TextView footer = shown().requireView().findViewById(R.id.maintenanceFootnoteText);
        Spanned text = (Spanned) footer.getText();
        // Spans are paired with phrases by index, so the account-number span must come before the
        // commission one.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        String[][] phraseAndPage = {
                {maintenance.getString(R.string.account_number), maintenance.getString(R.string.account_number_link)},
                {maintenance.getString(R.string.gambling_commissioner), maintenance.getString(R.string.gambling_commissioner_link)}};
        for (int i = 0; i < spans.length; i++) {
            // The span must cover exactly its phrase, no more and no less of the footer.
            assertEquals(phraseAndPage[i][0], text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            // Calling onClick directly stands for a tap on that span, which must open its page in
            // the in-app web view.
            spans[i].onClick(footer);
            assertEquals(phraseAndPage[i][1], externalPageAndBack());
        }

        // The e-mail link opens the mail app, addressed to support.
        shown().requireView().findViewById(R.id.maintenanceEmailLink).performClick();
        Intent mail = shadowOf(maintenance).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The data is a bare mailto: URI, so the address travels only in EXTRA_EMAIL.
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertArrayEquals(new String[] {"support@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void aPageWithACertificateErrorOpensInTheBrowser() {
        // The last logo's page is opened, and its client is then asked about a certificate error.
        shown().requireView().findViewById(R.id.gameCareImageView).performClick();
        idle();
        WebView webView = shown().requireView().findViewById(R.id.webView);
        boolean[] cancelled = new boolean[1];
        // The handler records a call to cancel. The SslError argument is null, so the client's
        // response cannot depend on the error's details.
        webView.getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        // The page is cancelled rather than allowed to proceed. The same URL is then handed to an
        // ACTION_VIEW intent for the browser.
        assertTrue(cancelled[0]);
        Intent browser = shadowOf(maintenance).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://www.gamcare.org.uk/"), browser.getData());
    }
}
