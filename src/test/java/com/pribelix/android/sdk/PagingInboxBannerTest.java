/*
 * Checks PagingInboxBanner against inbox messages that the SDK loads from the server.
 * inboxFromServer seeds three messages and fetches them, and bannerIn hosts the banner at a fixed
 * 400 px height in a plain ComponentActivity. The tests then read which item is on screen, and the
 * pager's scroll position, from the semantics tree. Whether the first dot is drawn is read from a
 * rendered bitmap. Paging time is moved with a real sleep for the delay and a looper idle for the
 * animation.
 */
package com.pribelix.android.sdk;

import static com.pribelix.android.sdk.InboxTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.pribelix.android.sdk.inbox.InboxMessage;
import com.pribelix.android.sdk.inbox.InboxUtility;
import com.pribelix.android.sdk.ui.paginginboxbanner.PagingInboxBanner;
import com.welvator.androidbetfredcore.HostApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The paging banner fed with the inbox of the SDK that the app initialised at start. No
 * Compose test library is here, so the banner is composed in an activity and read through its
 * semantics tree (pager, items, clicks) and its pixels (the page indicators).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagingInboxBannerTest {

    /**
     * Seeds three messages for this tracking id, fetches them with the SDK's inbox utility and
     * returns its full list.
     */
    private List<InboxMessage> inboxFromServer() throws Exception {
        PribeLix sdk = PribeLix.getInstance();
        // end is in epoch seconds, one hour ahead. For example, 1000 s now gives 4600.
        long end = System.currentTimeMillis() / 1000 + 3600;
        for (String subject : new String[] {"Free bet", "Cash out", "Boost"}) {
            HostApplication.server().addInboxMessage(sdk.getTrackingId(), new JSONObject().put("sline", subject).put("content", subject)
                    .put("blbl", "Open").put("burl", "https://site.example").put("end", end).put("bg_color", "#CC1E3A8A"));
        }
        InboxTest.Result result = new InboxTest.Result();
        InboxUtility inbox = sdk.getInboxUtility();
        inbox.getMessagesFromPribeLix(result, true);
        // await polls result.done until the fetch has called back, so getAll afterwards holds the
        // fetched messages.
        await("inbox", result::done);
        return inbox.getAll();
    }

    private PagingInboxBanner bannerIn(ComponentActivity activity) {
        // An empty attribute set leaves the banner at its defaults, with indicators shown and
        // paging on, as the first test expects.
        PagingInboxBanner banner = new PagingInboxBanner(activity, Robolectric.buildAttributeSet().build());
        FrameLayout layout = new FrameLayout(activity);
        // Full width and 400 px tall. firstIndicatorDrawn samples pixels measured from this size.
        layout.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(layout);
        return banner;
    }

    /** Subject of each clickable item on screen, with its node. */
    private static Map<String, SemanticsNode> itemsOnScreen(PagingInboxBanner banner) {
        // Idling first lets pending composition and layout run, so the semantics tree is current.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, SemanticsNode> items = new LinkedHashMap<>();
        // The banner's first child is the Compose view root, whose semantics owner holds the tree.
        // The banner's measured width is passed down for the on-screen test.
        collect(((ViewRootForTest) banner.getChildAt(0)).getSemanticsOwner().getRootSemanticsNode(), items, banner.getWidth());
        return items;
    }

    /**
     * Walks the tree depth first. A node counts as an item when it has both a click action and
     * text, and its first text string is the key. A repeated key replaces the node but keeps its
     * first position in the LinkedHashMap.
     */
    private static void collect(SemanticsNode node, Map<String, SemanticsNode> items, int width) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            // Bounds are clipped to the banner: a page off screen has none left.
            if (node.getBoundsInRoot().getWidth() > width / 2f) {
                List<AnnotatedString> texts = node.getConfig().get(SemanticsProperties.INSTANCE.getText());
                items.put(texts.get(0).getText(), node);
            }
        }
        for (SemanticsNode child : node.getChildren()) collect(child, items, width);
    }

    /**
     * The pager's horizontal scroll position, or null without a pager. Compose's lazy layouts give it
     * as first visible item x 500 + that item's offset, so a settled page p reads 500 p.
     */
    private static Float page(SemanticsNode node) {
        // Returns the first scroll range met depth first, so this reads the pager only while it is
        // the tree's sole horizontally scrolling node.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange())) {
            return node.getConfig().get(SemanticsProperties.INSTANCE.getHorizontalScrollAxisRange()).getValue().invoke();
        }
        for (SemanticsNode child : node.getChildren()) if (page(child) != null) return page(child);
        return null;
    }

    private static float page(PagingInboxBanner banner) {
        // Dividing by 500 turns the scroll value into a page number: 500 gives 1 and 0 gives 0.
        // With no pager, the null result cannot be unboxed and the call throws.
        return page(((ViewRootForTest) banner.getChildAt(0)).getSemanticsOwner().getRootSemanticsNode()) / 500f;
    }

    /** Whether a dark indicator dot sits where the first of three would be: bottom centre, 16 dp up. */
    private static boolean firstIndicatorDrawn(PagingInboxBanner banner) {
        // The banner is drawn into a bitmap of its own size so that one pixel can be sampled.
        Bitmap shot = Bitmap.createBitmap(banner.getWidth(), banner.getHeight(), Bitmap.Config.ARGB_8888);
        banner.draw(new Canvas(shot));
        float dp = banner.getResources().getDisplayMetrics().density;
        // The sample sits 16 dp left of centre and 20 dp above the bottom. At density 2 on a 1080
        // by 400 banner, that is pixel (508, 360).
        int pixel = shot.getPixel((int) (banner.getWidth() / 2f - 16 * dp), (int) (banner.getHeight() - 20 * dp));
        // Each channel must be below 100 out of 255 for the pixel to count as dark.
        return Color.red(pixel) < 100 && Color.green(pixel) < 100 && Color.blue(pixel) < 100;
    }

    @Test
    public void bannerShowsTheInboxPagesWithIndicatorsAndReportsClicks() throws Exception {
        List<InboxMessage> messages = inboxFromServer();
        assertEquals(3, messages.size());
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        PagingInboxBanner banner = bannerIn(activity);
        List<InboxMessage> clicked = new ArrayList<>();
        // The handler is a Kotlin function type, so it must return kotlin.Unit.INSTANCE.
        banner.setOnClick(message -> {
            clicked.add(message);
            return kotlin.Unit.INSTANCE;
        });
        banner.submitList(messages);

        // Only the first page is wide enough on screen, so the map holds a single subject.
        Map<String, SemanticsNode> first = itemsOnScreen(banner);
        assertEquals(List.of(messages.get(0).getSubjectLine()), new ArrayList<>(first.keySet()));
        assertEquals(0f, page(banner), 0.01f);
        assertTrue(firstIndicatorDrawn(banner));

        // Runs the item's semantics click action as a tap would, and the handler must receive that
        // message.
        first.values().iterator().next().getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertEquals(List.of(messages.get(0)), clicked);

        // After 5 s the banner pages on.
        waitOutAPage();
        // One paging cycle moves the scroll to 500, read as page 1.
        assertEquals(1f, page(banner), 0.01f);
        // The second message is now the visible item, and its click is appended to the same list.
        itemsOnScreen(banner).get(messages.get(1).getSubjectLine()).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertEquals(messages.get(1), clicked.get(1));
    }

    /** The banner's 5 s wait is a coroutine delay, which runs in real time here; the page animation runs on frames. */
    private static void waitOutAPage() throws InterruptedException {
        // 5.3 s of real time covers the 5 s delay with margin, and the 2.5 s idle then plays the
        // page animation's frames.
        Thread.sleep(5300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    @Test
    public void withoutIndicatorsOrPagingTheFirstPageStays() throws Exception {
        List<InboxMessage> messages = inboxFromServer();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        PagingInboxBanner banner = new PagingInboxBanner(activity, Robolectric.buildAttributeSet().build());
        // Both switches are turned off before the banner is attached and fed.
        banner.setShowIndicators(false);
        banner.setIsPagingEnabled(false);
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 400));
        activity.setContentView(layout);
        banner.submitList(messages);
        assertNotNull(itemsOnScreen(banner).get(messages.get(0).getSubjectLine()));
        assertFalse(firstIndicatorDrawn(banner));
        waitOutAPage();
        // Still page 0 after a full paging wait.
        assertEquals(0f, page(banner), 0.01f);
    }
}
