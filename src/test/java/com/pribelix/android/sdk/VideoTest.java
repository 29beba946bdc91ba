package com.pribelix.android.sdk;

import static com.pribelix.android.sdk.InboxTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.pribelix.android.R;
import com.pribelix.android.sdk.internal.content.video_player.FullScreenVideoActivity;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.HostApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** S11: displayVideo of the SDK that the app initialised at start: ip look-up and stream manifest from the stand-in, then the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private final PribeLixStandInServer server = HostApplication.server();

    @Test
    public void s11_streamManifestOpensTheFullScreenPlayer() throws Exception {
        PribeLix sdk = PribeLix.getInstance();
        String stream = server.baseUrl() + "/streams/match-9/index.mp4";
        server.setVideoStream("match-9", stream);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        sdk.displayVideo("match-9", "ph-9", activity);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        await("player started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(loading.isShowing());

        // The ip came from the look-up on this machine and went with the manifest request.
        assertEquals(1, server.received("GET", "/ip").size());
        List<PribeLixStandInServer.Received> manifest = server.received("GET", "/video/" + sdk.getAppKey() + "/" + sdk.getTrackingId() + "/sportradar/streams/match-9/hls-manifest");
        assertEquals("127.0.0.1", manifest.get(0).headers.get("x-real-ip"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(stream, started.getStringExtra("url"));
        assertEquals("match-9", started.getStringExtra("ol_stream_id"));
        assertEquals("ph-9", started.getStringExtra("p"));

        ActivityController<FullScreenVideoActivity> player = Robolectric.buildActivity(FullScreenVideoActivity.class, started).setup();
        PlayerView view = player.get().findViewById(R.id.exo_player_view);
        assertEquals(stream, view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(view.getPlayer().getPlayWhenReady());
        // Pausing releases the player and resuming makes a new one for the same stream.
        Player first = view.getPlayer();
        player.pause().resume();
        assertNotSame(first, view.getPlayer());
        assertEquals(stream, view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());

        player.get().findViewById(R.id.imgClose).performClick();
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
    }

    @Test
    public void s11_unknownStreamShowsTheToastAndReportsIt() throws Exception {
        PribeLix sdk = PribeLix.getInstance();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        sdk.displayVideo("gone", "ph-0", activity);
        await("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Video Unavailable", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        await("video_clip event", () -> server.events().stream().anyMatch(e -> "video_clip".equals(e.optString("event_type"))
                && "ol_stream_id gone ol_stream_v : 0".equals(e.optString("event_label")) && "ph-0".equals(e.optString("phash"))));
    }
}
