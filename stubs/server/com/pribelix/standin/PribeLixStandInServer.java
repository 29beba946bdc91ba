package com.pribelix.standin;

import com.pribelix.android.sdk.internal.network.PribeLixUrls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN, not the product's code: a local replacement for the PribeLix SDK's servers (the
 * *.push-platform.example hosts of ProductionUrls and the ip look-up of the video player). It keeps
 * state per app key and tracking id: devices and their tokens, sessions, events, tags, the config
 * it serves, inbox messages with read/deleted flags, geo regions and geo messages, interstitials,
 * local-notification (split test) content and video streams. Every request is also recorded.
 * Start it on 127.0.0.1 (port 0 picks a free port) and hand urls() to PribeLixImpl.setPribeLixUrls
 * before PribeLix.init.
 */
public final class PribeLixStandInServer {

    /** One request as the server received it; body is the JSON body or the form field "payload". */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new HashMap<>();
        public final JSONObject body;

        Received(String method, String path, Map<String, String> query, JSONObject body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + body;
        }
    }

    private final HttpServer server;
    private final List<Received> received = new ArrayList<>();
    private final Map<String, JSONObject> configs = new HashMap<>();
    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    private final Map<String, JSONObject> sessions = new LinkedHashMap<>();
    private final List<JSONObject> trackingIdChanges = new ArrayList<>();
    private final List<JSONObject> events = new ArrayList<>();
    private final Map<String, Map<String, JSONObject>> tags = new HashMap<>();
    private final Map<String, List<JSONObject>> inbox = new HashMap<>();
    private final List<JSONObject> geoRegions = new ArrayList<>();
    private final Map<String, JSONObject> geoMessages = new HashMap<>();
    private final Map<String, String> interstitials = new HashMap<>();
    private final Map<String, String> localNotificationTexts = new HashMap<>();
    private final Map<String, String> videoStreams = new HashMap<>();
    private final List<String[]> onceReplies = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextMessageId = 1;

    private PribeLixStandInServer(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
        server.start();
    }

    public static PribeLixStandInServer start(int port) throws IOException {
        return new PribeLixStandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The SDK's endpoints on this server, for PribeLixImpl.setPribeLixUrls. */
    public PribeLixUrls urls() {
        final String b = baseUrl();
        return new PribeLixUrls() {
            public String getConfigUrl() { return b; }
            public String getChangeTrackingIdUrl() { return b + "/0.8/session/tracking_id"; }
            public String getSessionStartUrl() { return b + "/0.8/session"; }
            public String getSessionEndUrl() { return b + "/0.8/session/end"; }
            public String getEventUrl() { return b + "/0.8/register_app_event"; }
            public String getDeviceTokenRegistrationUrl() { return b + "/v1/device"; }
            public String getGeoContentUrl() { return b + "/geo-content"; }
            public String getGeoConfigUrl() { return b + "/geoconfig"; }
            public String getGetTagUrl() { return b + "/get-tags/api/apps"; }
            public String getSetTagUrl() { return b + "/set-tags/api/apps"; }
            public String getVideoStreamUrl() { return b + "/video"; }
            public String getDeleteTagUrl() { return b + "/delete-tags/api/apps"; }
            public String getInboxGetMessageUrl() { return b + "/rich"; }
            public String getInterstitialUrl() { return b + "/interstitial"; }
            public String getMdnABTestingUrl() { return b + "/message/analytics"; }
            public String getIpLookupUrl() { return b + "/ip"; }
        };
    }

    // ---- settings a test or the launcher makes -------------------------------------------------

    public synchronized void setConfig(String appKey, JSONObject config) { configs.put(appKey, config); }

    /** Adds a message to a tracking id's inbox; id, created and phash are filled in when absent. */
    public synchronized JSONObject addInboxMessage(String trackingId, JSONObject message) throws JSONException {
        JSONObject m = new JSONObject(message.toString());
        if (!m.has("id")) m.put("id", nextMessageId++);
        if (!m.has("created")) m.put("created", System.currentTimeMillis() / 1000);
        if (!m.has("phash")) m.put("phash", UUID.randomUUID().toString());
        m.put("read", m.optInt("read", 0)).put("deleted", false);
        inbox.computeIfAbsent(trackingId, k -> new ArrayList<>()).add(m);
        return m;
    }

    /** Withdraws a message from a tracking id's inbox, as the console does: later mailbox states leave it out. */
    public synchronized void withdrawInboxMessage(String trackingId, long id) throws JSONException {
        for (JSONObject m : inbox.getOrDefault(trackingId, new ArrayList<>())) if (m.getLong("id") == id) m.put("deleted", true);
    }

    /** The next request of this method whose path starts with pathPrefix gets this body (status 200) instead, e.g. a malformed one. */
    public synchronized void replyOnce(String method, String pathPrefix, String body) { onceReplies.add(new String[] {method, pathPrefix, body}); }

    public synchronized void addGeoRegion(JSONObject region) { geoRegions.add(region); }

    /** Message for a region's segment id and status ("enter"/"exit"): {"pushtext","phash","messagecontent"}. */
    public synchronized void setGeoMessage(String segmentId, String status, JSONObject message) { geoMessages.put(segmentId + "/" + status, message); }

    /** HTML shown for a placement name, e.g. "App Open". */
    public synchronized void setInterstitial(String placement, String html) { interstitials.put(placement, html); }

    /** Split-test text for a campaign token; a null text filters the user out (204). */
    public synchronized void setLocalNotificationText(String campaignToken, String text) { localNotificationTexts.put(campaignToken, text); }

    public synchronized void setVideoStream(String streamId, String hlsUrl) { videoStreams.put(streamId, hlsUrl); }

    /** File bytes served at /files/{name} (a push's big_picture, a video stream); returns that URL. */
    public synchronized String setFile(String name, byte[] bytes) { files.put(name, bytes); return baseUrl() + "/files/" + name; }

    // ---- state a test reads --------------------------------------------------------------------

    public synchronized List<Received> received(Predicate<Received> filter) {
        List<Received> result = new ArrayList<>();
        for (Received r : received) if (filter.test(r)) result.add(r);
        return result;
    }

    public synchronized List<Received> received(String method, String pathPrefix) {
        return received(r -> r.method.equals(method) && r.path.startsWith(pathPrefix));
    }

    /** Device record by device id: devicetoken, trackingid, registered, notification_settings, registrations. */
    public synchronized JSONObject device(String deviceId) { return devices.get(deviceId); }

    /** Session record by session id: start and end payloads. */
    public synchronized JSONObject session(String sessionId) { return sessions.get(sessionId); }

    public synchronized List<JSONObject> trackingIdChanges() { return new ArrayList<>(trackingIdChanges); }

    public synchronized List<JSONObject> events() { return new ArrayList<>(events); }

    /** Tags of an app key and tracking id, by name: {"name","value","type"}. */
    public synchronized Map<String, JSONObject> tags(String appKey, String trackingId) {
        return new LinkedHashMap<>(tags.getOrDefault(appKey + "/" + trackingId, new LinkedHashMap<>()));
    }

    public synchronized List<JSONObject> inbox(String trackingId) { return new ArrayList<>(inbox.getOrDefault(trackingId, new ArrayList<>())); }

    // ---- the servers ---------------------------------------------------------------------------

    private static final Pattern CONFIG = Pattern.compile("/config/application/android/([^/]+)");
    private static final Pattern TAGS = Pattern.compile("/(get|set|delete)-tags/api/apps/([^/]+)/tracking/([^/]+)(?:/tag/(.+))?");
    private static final Pattern MAILBOX = Pattern.compile("/rich/([^/]+)/([^/]+)/rich/mailbox(?:/messages/(\\d+))?");
    private static final Pattern GEO = Pattern.compile("/(geoconfig|geo-content)/([^/]+)/([^/]+)/geo(/regions)?");
    private static final Pattern INTERSTITIAL = Pattern.compile("/interstitial/([^/]+)/([^/]+)/interstitial/(.+)");
    private static final Pattern VIDEO = Pattern.compile("/video/([^/]+)/([^/]+)/sportradar/streams/([^/]+)/hls-manifest");

    private void handle(HttpExchange exchange) throws IOException {
        int code;
        byte[] bytes;
        try {
            Received r = read(exchange);
            synchronized (this) {
                received.add(r);
                Object out = route(r);
                code = out instanceof Integer ? (Integer) out : 200;
                bytes = out instanceof byte[] ? (byte[]) out : (out instanceof Integer ? "" : String.valueOf(out)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            code = 400;
            bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, code == 204 || code == 304 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (code != 204 && code != 304) os.write(bytes);
        }
    }

    /** Returns the response body (200) or a bare status code. */
    private Object route(Received r) throws Exception {
        String p = r.path;
        JSONObject b = r.body;
        Matcher m;
        for (String[] once : onceReplies) {
            if (once[0].equals(r.method) && p.startsWith(once[1])) {
                onceReplies.remove(once);
                return once[2];
            }
        }
        if (r.method.equals("GET") && (m = CONFIG.matcher(p)).matches()) {
            JSONObject config = configs.get(m.group(1));
            return config == null ? (Object) 404 : config;
        }
        if (p.equals("/v1/device")) {
            JSONObject device = devices.computeIfAbsent(b.getString("device_id"), k -> new JSONObject());
            device.put("devicetoken", b.optString("devicetoken")).put("trackingid", b.optString("trackingid"))
                    .put("registered", "register".equals(b.optString("type")))
                    .put("registrations", device.optInt("registrations") + ("register".equals(b.optString("type")) ? 1 : 0));
            if (b.has("notification_settings.v2")) device.put("notification_settings", b.getJSONObject("notification_settings.v2").getJSONObject("android"));
            return new JSONObject().put("status", "ok");
        }
        if (p.equals("/0.8/session")) {
            sessions.put(b.getString("sid"), new JSONObject().put("start", b));
            return new JSONObject().put("status", "ok");
        }
        if (p.equals("/0.8/session/end")) {
            JSONObject session = sessions.get(b.getString("sid"));
            if (session == null) return 404;
            session.put("end", b);
            return new JSONObject().put("status", "ok");
        }
        if (p.equals("/0.8/session/tracking_id")) {
            trackingIdChanges.add(b);
            return new JSONObject().put("status", "ok");
        }
        if (p.equals("/0.8/register_app_event")) {
            if (!b.optString("app_key").equals(r.query.get("app_key"))) return 400;
            events.add(b);
            return new JSONObject().put("status", "ok");
        }
        if ((m = TAGS.matcher(p)).matches()) {
            Map<String, JSONObject> t = tags.computeIfAbsent(m.group(2) + "/" + m.group(3), k -> new LinkedHashMap<>());
            if (m.group(1).equals("set") && r.method.equals("POST")) {
                JSONArray list = b.has("tags") ? b.getJSONArray("tags") : new JSONArray().put(b);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject tag = list.getJSONObject(i);
                    t.put(tag.getString("name"), new JSONObject().put("name", tag.getString("name")).put("value", tag.opt("value")).put("type", tag.optString("type", "string")));
                }
                return new JSONObject().put("status", "ok");
            }
            if (m.group(1).equals("get") && r.method.equals("GET") && m.group(4) != null) {
                JSONObject tag = t.get(m.group(4));
                return tag == null ? (Object) 404 : tag;
            }
            if (m.group(1).equals("delete") && r.method.equals("DELETE") && "*".equals(m.group(4))) {
                t.clear();
                return new JSONObject().put("status", "ok");
            }
            return 405;
        }
        if ((m = MAILBOX.matcher(p)).matches()) {
            List<JSONObject> messages = inbox.getOrDefault(m.group(2), new ArrayList<>());
            long now = System.currentTimeMillis() / 1000;
            if (m.group(3) == null) {
                // The state lists ids from the highest down, as the SDK lists its own for the hash.
                messages.sort((x, y) -> Long.compare(y.optLong("id"), x.optLong("id")));
                JSONArray state = new JSONArray();
                for (JSONObject msg : messages) {
                    if (!msg.getBoolean("deleted") && msg.optLong("end", Long.MAX_VALUE) > now) state.put(new JSONObject().put("id", msg.getLong("id")).put("read", msg.getInt("read")));
                }
                String hash = md5(new JSONObject().put("notification", state).toString());
                if (hash.equals(r.query.get("stateHash"))) return 304;
                return new JSONObject().put("notification", state).put("state_hash", hash).put("synchronisation_complete", true);
            }
            for (JSONObject msg : messages) {
                if (msg.getLong("id") != Long.parseLong(m.group(3)) || msg.getBoolean("deleted")) continue;
                if (r.method.equals("PUT")) {
                    if (b.optBoolean("read")) msg.put("read", 1);
                    if (b.optBoolean("deleted")) msg.put("deleted", true);
                    return new JSONObject().put("status", "ok");
                }
                JSONObject out = new JSONObject(msg.toString());
                out.remove("deleted");
                return out;
            }
            return 404;
        }
        if ((m = GEO.matcher(p)).matches()) {
            if (m.group(1).equals("geoconfig")) {
                double lat = Double.parseDouble(r.query.get("latitude")), lon = Double.parseDouble(r.query.get("longitude"));
                List<JSONObject> sorted = new ArrayList<>(geoRegions);
                sorted.sort((x, y) -> Double.compare(distance(x, lat, lon), distance(y, lat, lon)));
                JSONArray out = new JSONArray();
                for (int i = 0; i < sorted.size() && i < Integer.parseInt(r.query.getOrDefault("max", "20")); i++) out.put(sorted.get(i));
                return new JSONObject().put("geo_regions", out);
            }
            JSONObject region = b.getJSONObject("geoRegion");
            JSONObject message = geoMessages.get(region.getString("segmentId") + "/" + region.getString("status"));
            return new JSONObject().put("message", message == null ? "" : message);
        }
        if ((m = INTERSTITIAL.matcher(p)).matches()) {
            String html = interstitials.get(m.group(3));
            if (html == null) return 404;
            String content = new JSONObject().put("html", encode(html)).toString();
            return new JSONObject().put("messagecontent", encode(content)).put("phash", md5(m.group(3) + html));
        }
        if (p.equals("/message/analytics")) {
            String token = b.getString("campaigntoken");
            if (localNotificationTexts.containsKey(token) && localNotificationTexts.get(token) == null) return 204;
            String text = localNotificationTexts.containsKey(token) ? encode(localNotificationTexts.get(token)) : b.getString("pushtext");
            return new JSONObject().put("phash", md5(token + b.optString("trackingid"))).put("messagetext", text).put("messagecontent", "{}");
        }
        if ((m = VIDEO.matcher(p)).matches()) {
            String url = videoStreams.get(m.group(3));
            String ip = r.headers.get("x-real-ip");
            if (url == null || ip == null || ip.isEmpty()) return 404;
            return new JSONObject().put("url", url);
        }
        if (r.method.equals("GET") && p.startsWith("/files/")) {
            byte[] file = files.get(p.substring(7));
            return file == null ? (Object) 404 : file;
        }
        if (p.equals("/ip")) {
            return new JSONObject().put("ip", r.headers.get("remote-address"));
        }
        return 404;
    }

    private static Received read(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(out);
        }
        String text = out.toString("UTF-8");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                if (pair.startsWith("payload=")) text = URLDecoder.decode(pair.substring(8), "UTF-8");
            }
        }
        JSONObject body = text.trim().startsWith("{") ? new JSONObject(text) : new JSONObject();
        Received r = new Received(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), query, body);
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        r.headers.put("remote-address", exchange.getRemoteAddress().getAddress().getHostAddress());
        return r;
    }

    private static double distance(JSONObject region, double lat, double lon) {
        double dLat = region.optDouble("latitude") - lat, dLon = region.optDouble("longitude") - lon;
        return dLat * dLat + dLon * dLon;
    }

    private static String encode(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
        return hex.toString();
    }
}
