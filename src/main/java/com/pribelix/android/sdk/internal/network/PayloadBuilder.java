/*
 * Builds the JSON bodies the SDK posts for sessions, events, push-token registration and removal,
 * tags, geofence content and interstitials. Identifiers come from Settings, and device facts come
 * from PlatformDetails and AppDetails. Most builders add the tracking id, app key and phash, and
 * they add prev_tracking_id only when the stored previous id is non-empty. Key spelling differs
 * between payloads, for example tracking_id and app_key against trackingid and appkey. When a
 * JSONException occurs, some builders return null and others return the partly filled object.
 */
package com.pribelix.android.sdk.internal.network;

import android.content.pm.PackageManager;

import com.google.android.gms.location.Geofence;
import com.pribelix.android.sdk.internal.AppDetails;
import com.pribelix.android.sdk.internal.PlatformDetails;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.notification.NotificationSettings;
import com.pribelix.android.sdk.internal.settings.Settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadBuilder {

    private Settings settings;
    private PlatformDetails platformDetails;
    private AppDetails appDetails;

    @Inject
    public PayloadBuilder(Settings settings, PlatformDetails platformDetails, AppDetails appDetails) {
        this.settings = settings;
        this.platformDetails = platformDetails;
        this.appDetails = appDetails;
    }

    /**
     * Lets JSONException propagate to the caller instead of catching it, unlike the session and
     * event builders.
     */
    public JSONObject constructGeoContentRequest(String beaconId, int transition) throws JSONException {
        JSONObject geoPayload = new JSONObject();

        geoPayload.put("getContent", true);

        JSONObject geoRegion = new JSONObject();
        geoRegion.put("segmentId", beaconId);
        // Only the enter transition maps to enter. Any other transition code, including dwell, is
        // reported as exit.
        geoRegion.put("status", transition == Geofence.GEOFENCE_TRANSITION_ENTER ? "enter" : "exit");

        geoPayload.put("geoRegion", geoRegion);

        insertBasicDeviceData(geoPayload);

        return geoPayload;
    }


    /**
     * Carries no ids and no device data apart from the timezone offset. That offset is first put
     * into a map, which is then wrapped as the interstitial object.
     */
    public JSONObject constructGetInterstitialBodyContent() throws JSONException {

        JSONObject interstitialPayload = new JSONObject();

        interstitialPayload.put("getContent", true);

        HashMap<Object, Object> interstitialMap = new HashMap<>();

        insertTimezone(interstitialMap);

        interstitialPayload.put("interstitial", new JSONObject(interstitialMap));

        return interstitialPayload;

    }

    /**
     * Catches and logs JSONException, so on failure the caller gets the object filled up to the
     * failing put rather than null. lit is the stored SDK install time, sent as a decimal string.
     */
    public JSONObject constructSessionPayload(String phash, int sessionLength, int avgSessionLength) {
        JSONObject sessionPayload = new JSONObject();
        try {
            JSONObject device = new JSONObject();

            device.put("os_name", platformDetails.getPlatformName());
            device.put("manufacturer", platformDetails.getManufacturer());
            device.put("type", platformDetails.getDeviceType());
            device.put("version", platformDetails.getDeviceVersion());
            device.put("os_version", platformDetails.getOsVersion());
            device.put("timezone", platformDetails.getUTCOffsetMinutes());
            device.put("language", platformDetails.getLanguage());

            sessionPayload.put("platform", platformDetails.getPlatformName());
            sessionPayload.put("device", device);
            sessionPayload.put("phash", phash);
            sessionPayload.put("app_version", appDetails.getAppVersion());
            sessionPayload.put("app_build", appDetails.getAppVersionCode());

            sessionPayload.put("device_id", settings.getDeviceUuid());
            sessionPayload.put("app_key", settings.getAppKey());
            sessionPayload.put("tracking_id", settings.getTrackingId());
            // The previous tracking id is compared with the empty string, and the prev_tracking_id
            // key is left out when it is empty.
            if(!settings.getPreviousTrackingId().equals("")) {
                sessionPayload.put("prev_tracking_id", settings.getPreviousTrackingId());
            }
            sessionPayload.put("app_name", appDetails.getAppName());
            sessionPayload.put("session_length", sessionLength);
            sessionPayload.put("average_session_length", avgSessionLength);
            sessionPayload.put("lit", Long.toString(settings.getPribeLixSDKInstallTime()));

            insertCommonPayloadData(sessionPayload);
        } catch (JSONException e) {
            Logger.w(e.toString());
        }
        return sessionPayload;
    }

    /**
     * Returns null on JSONException, so the caller has to check the result before sending it.
     * HttpClient's POST methods call toString on the payload and would fail on null.
     */
    public JSONObject constructRegisterEventPayload(String eventType, String eventLabel, String phash) {
        try {
            JSONObject eventPayload = new JSONObject();
            eventPayload.put("event_type", eventType);
            eventPayload.put("event_label", eventLabel);
            eventPayload.put("device_id", settings.getDeviceUuid());
            eventPayload.put("app_key", settings.getAppKey());
            eventPayload.put("phash", phash);
            eventPayload.put("tracking_id", settings.getTrackingId());
            String previousTrackingId = settings.getPreviousTrackingId();
            if(!previousTrackingId.equals("")) {
                eventPayload.put("prev_tracking_id", previousTrackingId);
            }
            insertCommonPayloadData(eventPayload);
            return eventPayload;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Nests the notification settings JSON under an android key inside notification_settings.v2,
     * giving the shape {notification_settings.v2: {android: {...}}}. Here phash comes from
     * Settings, while the session, event and tag builders take it as a parameter.
     */
    public JSONObject constructRegisterDevicePayload(String deviceToken, NotificationSettings notificationSettings) {
        try {
            JSONObject pushPayload = new JSONObject();
            pushPayload.put("platform", platformDetails.getPlatformName());
            pushPayload.put("appkey", settings.getAppKey());
            pushPayload.put("devicetoken", deviceToken);
            pushPayload.put("trackingid", settings.getTrackingId());
            String previousTrackingId = settings.getPreviousTrackingId();
            if (!previousTrackingId.equals("")) {
                pushPayload.put("prev_tracking_id", previousTrackingId);
            }
            pushPayload.put("type", "register");
            pushPayload.put("phash", settings.getPhash());
            pushPayload.put("device_id", settings.getDeviceUuid());

            JSONObject android = new JSONObject();
            android.put("android", notificationSettings.toJSON());
            pushPayload.put("notification_settings.v2", android);

            insertCommonPayloadData(pushPayload);
            return pushPayload;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Uses the same identifiers as registration, with type set to unregister and no notification
     * settings.
     */
    public JSONObject constructUnregisterDevicePayload(String deviceToken) {
        try {
            JSONObject pushPayload = new JSONObject();

            pushPayload.put("appkey", settings.getAppKey());
            pushPayload.put("devicetoken", deviceToken);
            pushPayload.put("trackingid", settings.getTrackingId());
            String previousTrackingId = settings.getPreviousTrackingId();
            if (!previousTrackingId.equals("")) {
                pushPayload.put("prev_tracking_id", previousTrackingId);
            }
            pushPayload.put("type", "unregister");
            pushPayload.put("platform", platformDetails.getPlatformName());
            pushPayload.put("phash", settings.getPhash());
            pushPayload.put("device_id", settings.getDeviceUuid());

            insertCommonPayloadData(pushPayload);
            return pushPayload;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Only the geofence request uses this smaller block, which holds platform, UTC offset in
     * minutes and language under deviceData.
     */
    private void insertBasicDeviceData(JSONObject payload) throws JSONException {
        JSONObject deviceData = new JSONObject();
        deviceData.put("platform", platformDetails.getPlatformName());
        deviceData.put("timezone", platformDetails.getUTCOffsetMinutes());
        deviceData.put("language", platformDetails.getLanguage());

        payload.put("deviceData", deviceData);
    }

    /**
     * Swallows both failure kinds and logs them only at debug level, so the payload is still
     * returned. lv and sid are put before the install time is read, so a NameNotFoundException
     * leaves them in place and only acit is missing.
     */
    private void insertCommonPayloadData(JSONObject payload) {
        try {
            try {
                insertSessionIdAndPribeLixSDKVersion(payload);
                // acit holds the app's clean install time as a decimal string, like lit in the
                // session payload.
                payload.put("acit", Long.toString(platformDetails.getAppCleanInstallTime()));
            } catch (PackageManager.NameNotFoundException e) {
                Logger.d(e.toString());
            }
        } catch (JSONException e){
            Logger.d(e.toString());
        }
    }

    /**
     * The set-tag builder also calls this directly, so its payload gets lv and sid but no acit.
     */
    private void insertSessionIdAndPribeLixSDKVersion(JSONObject payload) throws JSONException {
        payload.put("lv", settings.getPribeLixSDKVersion());
        payload.put("sid", settings.getSessionId());
    }

    /**
     * Writes the tracking_id and appkey keys into a Map of the same type that httpGet accepts as
     * query parameters.
     */
    public void insertAppKeyAndTrackingId(Map<Object, Object> payloadMap){
        payloadMap.put("tracking_id", settings.getTrackingId());
        payloadMap.put("appkey", settings.getAppKey());
    }

    public void insertTimezone(Map<Object, Object> payloadMap){
        payloadMap.put("timezone", platformDetails.getUTCOffsetMinutes());
    }

    /**
     * Logs and swallows JSONException, then returns whatever was added before the failure.
     */
    public JSONObject constructSetTagPayload(String key, String value, String type, String phash) {
        JSONObject setTagPayload = new JSONObject();

        try {
            setTagPayload.put("name", key);
            setTagPayload.put("value", value);
            setTagPayload.put("type", type);
            setTagPayload.put("trackingid", settings.getTrackingId());
            String previousTrackingId = settings.getPreviousTrackingId();
            if (!previousTrackingId.equals("")) {
                setTagPayload.put("prev_tracking_id", previousTrackingId);
            }
            setTagPayload.put("phash", phash);
            setTagPayload.put("appkey", settings.getAppKey());

            insertSessionIdAndPribeLixSDKVersion(setTagPayload);
        } catch (JSONException e) {
            Logger.d(e.toString());
        }

        return setTagPayload;
    }

    public JSONObject constructBatchSetTagPayload(List<JSONObject> tags, String phash) {
        try {
            JSONObject tagsArrayPayload = new JSONObject();
            // A null list leaves the tags key out entirely instead of sending an empty array.
            // Otherwise each JSONObject becomes one array element. This payload carries no session
            // id, SDK version or install time.
            if (tags != null) {
                tagsArrayPayload.put("tags", new JSONArray(tags));
            }
            tagsArrayPayload.put("trackingid", settings.getTrackingId());
            String previousTrackingId = settings.getPreviousTrackingId();
            if (!previousTrackingId.equals("")) {
                tagsArrayPayload.put("prev_tracking_id", previousTrackingId);
            }
            tagsArrayPayload.put("appkey", settings.getAppKey());
            tagsArrayPayload.put("phash", phash);
            return tagsArrayPayload;
        } catch (JSONException e) {
            return null;
        }
    }


}
