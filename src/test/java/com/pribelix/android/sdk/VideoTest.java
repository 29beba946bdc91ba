/*
 * Checks the video path of a tapped push: tapVideoPush displays a push carrying ol_stream_id and
 * opens its tap through PushNotificationTest.open. The SDK then shows a loading dialog, looks up
 * the device's ip on the server and asks for the stream's manifest; it either starts
 * FullScreenVideoActivity with the stream's URL or, for an unknown stream, shows a toast and sends
 * a video_clip event. The stream the server serves is a silent WAV from silence. The server is
 * shared and never reset, so counts are taken before an action and compared after it.
 */
package com.pribelix.android.sdk;

import static com.pribelix.android.sdk.InboxTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.google.firebase.messaging.RemoteMessage;
import com.pribelix.android.R;
import com.pribelix.android.sdk.internal.content.video_player.FullScreenVideoActivity;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.HostApplication;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tap on a push with ol_stream_id, handled in the app, plays the stream: ip look-up and
 * stream manifest from the stand-in, then the full-screen player, which loads the stream that the
 * stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private final PribeLixStandInServer server = HostApplication.server();

    /** The user taps a push that carries the stream id; WebActivity hands it to the SDK. */
    private static WebActivity tapVideoPush(String streamId) throws Exception {
        // p is the phash the started player and the failure event must carry; the stream id picks
        // the manifest.
        PribeLix.getInstance().displayFirebaseNotification(new RemoteMessage.Builder("s@fcm.googleapis.com")
                .addData("p", "ph-9").addData("payload", "Watch the goal").addData("ol_stream_id", streamId).build());
        NotificationManager notifications = ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // The newest notification is the push just displayed; its body tap starts WebActivity,
        // which hands the push to the SDK.
        return PushNotificationTest.open(shown.get(shown.size() - 1).contentIntent).get();
    }

    /** The SDK's loading dialog (the app's popup with the push's text shows too). */
    private static ProgressDialog loading() {
        // Filters by type because another dialog shows as well; get throws if no ProgressDialog
        // was shown.
        return (ProgressDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).findFirst().get();
    }

    /** A second of silence as a WAV file (8 kHz, 8-bit mono PCM). */
    private static byte[] silence() {
        int samples = 8000;
        // A 44-byte header followed by one unsigned byte per sample.
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus its first 8 bytes, 36 plus the data; the fmt
        // chunk is 16 bytes: PCM (1), one channel, 8000 samples and 8000 bytes per second, 1 byte
        // per block, 8 bits per sample; then the data chunk's length.
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        while (wav.hasRemaining()) wav.put((byte) 128);
        return wav.array();
    }

    @Test
    public void streamManifestOpensTheFullScreenPlayerWhichLoadsTheStream() throws Exception {
        // The server hosts the file and maps the stream id to its URL, which the manifest then
        // returns.
        String stream = server.setFile("match-9.wav", silence());
        server.setVideoStream("match-9", stream);
        // Taken before the tap, so exactly one new look-up can be checked afterwards.
        int lookups = server.received("GET", "/ip").size();
        WebActivity activity = tapVideoPush("match-9");
        ProgressDialog loading = loading();
        // The player starts only once the manifest arrives; peek leaves the intent in place for
        // the getNextStartedActivity call below, and the dialog must be gone by then.
        await("player started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertFalse(loading.isShowing());

        // The ip came from the look-up on this machine and went with the manifest request.
        PribeLix sdk = PribeLix.getInstance();
        assertEquals(lookups + 1, server.received("GET", "/ip").size());
        List<PribeLixStandInServer.Received> manifest = server.received("GET", "/video/" + sdk.getAppKey() + "/" + sdk.getTrackingId() + "/sportradar/streams/match-9/hls-manifest");
        // The look-up's answer, the loopback address since the server runs on this machine, goes
        // with the manifest request as x-real-ip.
        assertEquals("127.0.0.1", manifest.get(0).headers.get("x-real-ip"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(stream, started.getStringExtra("url"));
        assertEquals("match-9", started.getStringExtra("ol_stream_id"));
        // The player receives the stream URL from the manifest, the stream id and the push's
        // phash.
        assertEquals("ph-9", started.getStringExtra("p"));

        ActivityController<FullScreenVideoActivity> player = Robolectric.buildActivity(FullScreenVideoActivity.class, started).setup();
        PlayerView view = player.get().findViewById(R.id.exo_player_view);
        // The player's current item is the stream URL and it is set to play as soon as it is
        // ready.
        assertEquals(stream, view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(view.getPlayer().getPlayWhenReady());
        // A request for the WAV file shows the player really loaded the stream from the server.
        await("the stream loaded", () -> !server.received("GET", "/files/match-9.wav").isEmpty());
        // Pausing releases the player and resuming makes a new one for the same stream.
        Player first = view.getPlayer();
        // Pausing releases the player and resuming builds a new one, so the instance differs but
        // must still point at the same stream.
        player.pause().resume();
        assertNotSame(first, view.getPlayer());
        assertEquals(stream, view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());

        // The close button finishes the activity; the controller then takes it through the rest of
        // its lifecycle.
        player.get().findViewById(R.id.imgClose).performClick();
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
    }

    @Test
    public void unknownStreamShowsTheToastAndReportsIt() throws Exception {
        // No stream was set for gone, so the manifest look-up fails.
        WebActivity activity = tapVideoPush("gone");
        await("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Video Unavailable", ShadowToast.getTextOfLatestToast());
        assertFalse(loading().isShowing());
        // The failure leaves the dialog closed and starts no player.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The failure is reported as a video_clip event whose label carries the stream id, along
        // with the push's phash.
        await("video_clip event", () -> server.events().stream().anyMatch(e -> "video_clip".equals(e.optString("event_type"))
                && "ol_stream_id gone ol_stream_v : 0".equals(e.optString("event_label")) && "ph-9".equals(e.optString("phash"))));
    }
}
