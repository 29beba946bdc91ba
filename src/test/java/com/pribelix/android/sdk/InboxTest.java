/*
 * Robolectric test of the SDK's inbox against the shared server from HostApplication. Each test
 * adds messages for the device's tracking id on the server and calls sync(), which passes a Result
 * to the SDK's fetch call and spins the main looper with await() until it answers. Checks cover
 * both the returned messages and the rows that rows() reads straight from the SDK's SQLite
 * database. The tests walk through read, delete, a push-opened deep link and server withdrawals,
 * then unchanged and malformed replies, then expiry; await() is package-visible and GeoTest uses
 * it too.
 */
package com.pribelix.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.pribelix.android.sdk.inbox.InboxMessage;
import com.pribelix.android.sdk.inbox.InboxMessagesResponseHandler;
import com.pribelix.android.sdk.inbox.InboxUtility;
import com.pribelix.standin.PribeLixStandInServer;
import com.welvator.androidbetfredcore.HostApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The inbox of the SDK that the app initialised at start, synced with the stand-in server into SQLite. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    private Application app;
    private PribeLixStandInServer server;
    private PribeLix sdk;
    private InboxUtility inbox;
    private String trackingId;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        server = HostApplication.server();
        sdk = PribeLix.getInstance();
        inbox = sdk.getInboxUtility();
        // The tracking id keys both the server inbox and the database rows, so every helper below
        // filters by it.
        trackingId = sdk.getTrackingId();
    }

    /** Runs the main looper until the condition holds (the SDK tests of this package share it). */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give about 10 s of sleeping, plus idle time, before
        // failing.
        for (int i = 0; i < 500; i++) {
            // Idling runs main-thread work such as SDK callbacks; the sleep lets background
            // threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Outcome of one getMessagesFromPribeLix: [messages, deep-link message] or a failure text. */
    static final class Result implements InboxMessagesResponseHandler {
        /**
         * Volatile because the handler may be called on another thread while await() polls from
         * the test thread.
         */
        volatile List<InboxMessage> messages;
        volatile InboxMessage deepLinkMessage;
        volatile String failure;

        @Override
        public void onSuccess(List<InboxMessage> messages, InboxMessage deepLinkMessage) {
            // Written before messages, so once done() sees messages the deep-link value is already
            // visible.
            this.deepLinkMessage = deepLinkMessage;
            this.messages = messages;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
        }

        boolean done() {
            // A success carrying a null list leaves this false, so the wait would time out.
            return messages != null || failure != null;
        }
    }

    private Result sync(boolean force) throws InterruptedException {
        Result result = new Result();
        // force is passed straight through to the SDK.
        inbox.getMessagesFromPribeLix(result, force);
        await("inbox sync", result::done);
        return result;
    }

    private JSONObject message(String subject, JSONObject metadata) throws Exception {
        // The content is the subject inside a URL-encoded paragraph, which the first test expects
        // back as "<p>subject</p>"; end lies an hour ahead so the message is live.
        JSONObject m = new JSONObject().put("sline", subject).put("content", "%3Cp%3E" + subject + "%3C%2Fp%3E")
                .put("blbl", "Open").put("burl", "https://site.example/" + subject).put("end", System.currentTimeMillis() / 1000 + 3600);
        // Returns the server's stored copy, whose "id" the tests use as the remote message id.
        return server.addInboxMessage(trackingId, metadata == null ? m : m.put("meta_data", metadata));
    }

    /** remote id -> read_state of this tracking id's rows in the SDK's SQLite database. */
    private Map<Long, Integer> rows() {
        Map<Long, Integer> rows = new TreeMap<>();
        // Opened read-only straight from the database file, so the check sees what the SDK wrote.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("rich_message_database").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT remote_message_id, read_state FROM messages WHERE tracking_id = ?", new String[] {trackingId})) {
            while (c.moveToNext()) rows.put(c.getLong(0), c.getInt(1));
        }
        return rows;
    }

    private JSONObject onServer(long id) {
        // get() throws if the id is gone from the server's inbox.
        return server.inbox(trackingId).stream().filter(m -> m.optLong("id") == id).findFirst().get();
    }

    @Test
    public void syncReadDeleteAndServerWithdrawals() throws Exception {
        // Only Welcome carries the landing id "landing-7" that the push below points at.
        long welcome = message("Welcome", new JSONObject().put("ol_ac_id", "landing-7")).getLong("id");
        long offer = message("Offer", null).getLong("id");
        long news = message("News", null).getLong("id");

        Result first = sync(false);
        assertNull(first.failure);
        assertEquals(3, first.messages.size());
        InboxMessage newest = first.messages.get(0);
        assertEquals("<p>" + newest.getSubjectLine() + "</p>", newest.getContentHtml());
        // All three rows start unread, read_state 0.
        assertEquals(Map.of(welcome, 0, offer, 0, news, 0), rows());
        assertEquals(3, inbox.getUnreadCount());
        // The first state request sends the hash of the empty local table.
        PribeLixStandInServer.Received state = server.received(r -> r.path.endsWith("/rich/mailbox") && r.path.contains(trackingId)).get(0);
        assertEquals("42fb0570f12a108b2f7735a551196352", state.query.get("stateHash"));

        // A push that opens the inbox at a landing id: tapped in the app, the inbox answers with that message.
        sdk.displayFirebaseNotification(new RemoteMessage.Builder("s@fcm.googleapis.com").addData("p", "ph")
                .addData("payload", "A message for you").addData("ol_ac", "ri").addData("ol_ac_id", "landing-7").build());
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Fires the content intent of the newest notification, the push just shown.
        PushNotificationTest.open(shown.get(shown.size() - 1).contentIntent);
        Result cached = sync(false);
        // A plain sync now returns Welcome as the deep-link message, the one whose landing id
        // matches.
        assertEquals(welcome, cached.deepLinkMessage.getMessageId());
        // Cleared so later syncs in this test carry no deep-link message.
        sdk.clearInboxDeepLinkId();

        InboxMessage toOpen = byId(first.messages, welcome);
        inbox.openMessage(toOpen);
        // openMessage marks the passed object read at once, before the server has heard of it.
        assertTrue(toOpen.isReadStatus());
        await("read on the server", () -> onServer(welcome).optInt("read") == 1);
        await("Read event", () -> server.events().stream().anyMatch(e -> "Read".equals(e.optString("event_type")) && trackingId.equals(e.optString("tracking_id"))));
        // Three unread minus Welcome leaves two.
        assertEquals(2, inbox.getUnreadCount());

        inbox.deleteMessageFromDB(byId(first.messages, offer));
        await("deleted on the server", () -> onServer(offer).optBoolean("deleted"));
        await("Delete event", () -> server.events().stream().anyMatch(e -> "Delete".equals(e.optString("event_type")) && trackingId.equals(e.optString("tracking_id"))));
        // Offer's row is gone and Welcome now has read_state 1.
        assertEquals(Map.of(welcome, 1, news, 0), rows());

        // The latest message is marked read when its id is asked for.
        assertEquals(byId(first.messages, news).getLocalDbId(), inbox.getLatestMessageId());
        // News was the last unread message, so the count goes from one to zero.
        assertEquals(0, inbox.getUnreadCount());

        // The server withdraws a message and a new one arrives: a forced sync mirrors both.
        server.withdrawInboxMessage(trackingId, welcome);
        long later = message("Later", null).getLong("id");
        Result second = sync(true);
        assertEquals(2, second.messages.size());
        // Welcome is gone locally, News keeps its read_state 1, and Later arrives unread.
        assertEquals(Map.of(news, 1, later, 0), rows());
        // The read state the device had and the server lacked was pushed to it.
        await("read pushed", () -> onServer(news).optInt("read") == 1);
    }

    private static InboxMessage byId(List<InboxMessage> messages, long id) {
        for (InboxMessage m : messages) if (m.getMessageId() == id) return m;
        throw new AssertionError("no message " + id);
    }

    @Test
    public void unchangedOrMalformedStateDoesNotBlockLaterRequests() throws Exception {
        message("Only", null);
        assertEquals(1, sync(true).messages.size());

        // Nothing changed: the server answers 304 and the local messages answer; then a malformed
        // state. Neither holds up the next sync.
        int states = stateRequests();
        assertEquals(1, sync(true).messages.size());
        // The unchanged sync made exactly one state request and still returned the single local
        // message.
        assertEquals(states + 1, stateRequests());
        // The next matching GET receives HTML instead of JSON.
        server.replyOnce("GET", "/rich/", "<html>not json</html>");
        Result malformed = sync(true);
        // The failure text serves as the assertion message; the local row survives the bad reply.
        assertTrue(malformed.failure, malformed.failure.contains("Malformed"));
        assertEquals(1, rows().size());

        message("Next", null);
        // The sync after the bad reply works normally and stores the new message.
        assertEquals(2, sync(true).messages.size());
        assertEquals(2, rows().size());
    }

    private int stateRequests() {
        return server.received(r -> r.path.endsWith("/rich/mailbox") && r.path.contains(trackingId)).size();
    }

    @Test
    public void expiredMessagesAreRemoved() throws Exception {
        // Minimal fields, ending about one second ahead.
        server.addInboxMessage(trackingId, new JSONObject().put("sline", "Short").put("content", "x").put("blbl", "b").put("burl", "u")
                .put("end", System.currentTimeMillis() / 1000 + 1));
        message("Long", null);
        assertEquals(2, sync(true).messages.size());
        // end is whole seconds, so it lies at most 1 s ahead: at 1000.0 s end is 1001, long passed
        // at 1002.1.
        Thread.sleep(2100);
        inbox.removeExpiredMessages();
        List<String> subjects = new ArrayList<>();
        for (InboxMessage m : inbox.getAll()) subjects.add(m.getSubjectLine());
        // Only Long remains in getAll() after expired messages are removed.
        assertEquals(List.of("Long"), subjects);
        assertEquals(1, rows().size());
    }
}
