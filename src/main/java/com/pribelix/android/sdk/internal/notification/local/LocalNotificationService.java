/*
 * Schedules, cancels and clears local notifications, and asks a remote endpoint which text variant
 * to show for a split test. Scheduling hands a title, body, delay, metadata and launch activity to
 * LocalNotificationWorker to build a WorkManager request, and returns that request's UUID wrapped
 * as an id; cancellation needs only that id later. Delivered notifications are cleared through the
 * NotificationManager, which may be null. splitTestNotification posts the encoded text plus
 * tracking values and reports the outcome to a callback, falling back to the original text when
 * the call fails or its reply cannot be parsed.
 */
package com.pribelix.android.sdk.internal.notification.local;

import android.app.Activity;
import android.app.NotificationManager;

import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.pribelix.android.sdk.LocalNotificationId;
import com.pribelix.android.sdk.LocalNotificationMetadataBundle;
import com.pribelix.android.sdk.SplitTestReturnObject;
import com.pribelix.android.sdk.callbacks.SplitTestResponseHandler;
import com.pribelix.android.sdk.internal.jobs.LocalNotificationWorker;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.HttpResponseHandler;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotificationService {

    /**
     * The request keys name the fields of the split-test POST body, and the
     * KEY_SPLIT_TEST_RESPONSE_ keys are read from a successful reply; both phash keys use the same
     * string.
     */
    public static final String KEY_SPLIT_TEST_REQUEST_PUSH_TEXT = "pushtext";
    public static final String KEY_SPLIT_TEST_REQUEST_CAMPAIGN_TOKEN = "campaigntoken";
    public static final String KEY_SPLIT_TEST_REQUEST_RESPONSE_TYPE = "responsetype";
    public static final String KEY_SPLIT_TEST_REQUEST_PHASH = "phash";
    public static final String KEY_SPLIT_TEST_REQUEST_TRACKING_ID = "trackingid";
    public static final String KEY_SPLIT_TEST_RESPONSE_MESSAGE_TEXT = "messagetext";
    public static final String KEY_SPLIT_TEST_RESPONSE_MESSAGE_CONTENT = "messagecontent";
    public static final String KEY_SPLIT_TEST_RESPONSE_PHASH = "phash";

    private Settings settings;
    private HttpClient httpClient;
    private WorkManager workManager;
    private NotificationManager notificationManager;
    private UrlBuilder urlBuilder;

    @Inject
    public LocalNotificationService(Settings settings,
                                    HttpClient httpClient,
                                    WorkManager workManager,
                                    NotificationManager notificationManager,
                                    UrlBuilder urlBuilder){
        this.settings = settings;
        this.httpClient = httpClient;
        this.workManager = workManager;
        this.notificationManager = notificationManager;
        this.urlBuilder = urlBuilder;
    }

    public LocalNotificationIdImpl scheduleLocalNotification(String title,
                                                             String body,
                                                             long delayMs,
                                                             LocalNotificationMetadataBundle metadataBundle,
                                                             Class<? extends Activity> launchTargetActivity) {
        // A delay of zero is accepted and schedules with no wait; only negative values are
        // rejected, and that happens before any work is enqueued.
        if (delayMs < 0) {
            throw new IllegalArgumentException("Cannot schedule a local notification in the past - delayMs was: " + delayMs);
        }

        WorkRequest request = LocalNotificationWorker.buildRequest(
                title,
                body,
                delayMs,
                metadataBundle,
                launchTargetActivity);

        workManager.enqueue(request);
        // The id wraps the WorkRequest's UUID, which cancelScheduledLocalNotification later passes
        // to cancelWorkById.
        return new LocalNotificationIdImpl(request.getId());
    }

    /**
     * Cancels a previously scheduled local notification, referenced by the id.
     * @param localNotificationId id returned when the notification was scheduled
     */
    public void cancelScheduledLocalNotification(LocalNotificationId localNotificationId){
        // The cast requires an id created by scheduleLocalNotification; any other
        // LocalNotificationId implementation throws ClassCastException here.
        UUID workerTag = ((LocalNotificationIdImpl)localNotificationId).getUuid();
        workManager.cancelWorkById(workerTag);
    }

    /**
     * Clear any delivered (displayed) notifications from the notification bar
     */
    public void clearAllDeliveredNotifications(){
        if (notificationManager != null) {
            // NotificationManager.cancelAll removes every notification this app has posted, not
            // only those scheduled through this service.
            notificationManager.cancelAll();
        } else {
            Logger.e("Could not clear delivered notifications because the NotificationManager was null!");
        }
    }

    /**
     * Cancels all scheduled local notifications.
     */
    public void cancelAllScheduledNotifications() {
        // Cancels only work that carries this exact tag, so it reaches scheduled requests only if
        // they were given the same string.
        workManager.cancelAllWorkByTag("com.pribelix.sdk.LOCAL_NOTIFICATION_WORKER_TAG");
    }


    /**
     * Once the POST is made, the handler only ever receives onSuccess: with null for a
     * filtered-out user, with the server's variant on a reply that parses, or with the original
     * text otherwise. If encoding, building the body or starting the POST throws, the error is
     * only logged and the handler is never called.
     */
    public void splitTestNotification(final String notificationText, final String campaignToken, final SplitTestResponseHandler responseHandler) {

        Logger.d("PribeLix: SplitTestNotification Send");

        try {
            // Example: "Hi there!" encodes to "Hi+there%21" and then becomes "Hi%20there%21"; a
            // literal plus sign in the input is already encoded as %2B, so the replace affects
            // only spaces.
            String pushText = URLEncoder.encode(notificationText, "UTF-8");

            // URLEncoder encodes spaces as +, so replace them with %20
            pushText = pushText.replace("+", "%20");

            JSONObject content = new JSONObject();
            content.put(KEY_SPLIT_TEST_REQUEST_PUSH_TEXT, pushText);
            content.put(KEY_SPLIT_TEST_REQUEST_CAMPAIGN_TOKEN, campaignToken);
            content.put(KEY_SPLIT_TEST_REQUEST_RESPONSE_TYPE, "json");
            content.put(KEY_SPLIT_TEST_REQUEST_PHASH, settings.getPhash());
            content.put(KEY_SPLIT_TEST_REQUEST_TRACKING_ID, settings.getTrackingId());

            Logger.v("PribeLix: SplitTestNotification content: " + content.toString());

            // This inner try catches failures in starting the POST itself, separately from the
            // outer catches for encoding and body building.
            try {
                httpClient.httpPost(urlBuilder.getMdnABTestingUrl(), content, new HttpResponseHandler() {
                    @Override
                    public void onFailure(IOException exception) {
                        Logger.w("PribeLix: SplitTestNotification failure " + exception );
                        showDefaultMessage();
                    }

                    @Override
                    public void onError(String content, int code) {
                        Logger.w("PribeLix: SplitTestNotification error code " + code + ", content: " + content);
                        showDefaultMessage();
                    }

                    private void showDefaultMessage() {
                        String text = notificationText;
                        // The fallback result has a null phash and uses the original, unencoded
                        // text as both the message text and the content.
                        SplitTestReturnObject stro = new SplitTestReturnObject(null, notificationText, notificationText);
                        responseHandler.onSuccess(stro);
                    }

                    @Override
                    public void onResponse(String content, int code) {

                        // Under HTTP a 204 reply has no content, so it is handled before any
                        // parsing and reported as a null result rather than as the fallback.
                        if (code == 204) { // this means this user is filtered out from seeing a local notification
                            Logger.d("Tracking id " + settings.getTrackingId() +
                                    " was filtered out from seeing a local notification.");
                            responseHandler.onSuccess(null);
                        } else {
                            Logger.d("Received local notification split data: " + content);

                            try {
                                JSONObject json = new JSONObject(content);
                                // getString throws JSONException if any of the three keys is
                                // missing, so a reply lacking one of them falls back to the
                                // default message.
                                SplitTestReturnObject stro = new SplitTestReturnObject(json.getString(KEY_SPLIT_TEST_RESPONSE_PHASH), json.getString(KEY_SPLIT_TEST_RESPONSE_MESSAGE_TEXT), json.getString(KEY_SPLIT_TEST_RESPONSE_MESSAGE_CONTENT));
                                responseHandler.onSuccess(stro);
                            } catch (JSONException jsonException) {
                                Logger.e("PribeLix: SplitTestNotification JSON parsing error", jsonException);
                                showDefaultMessage();
                            }
                        }
                    }
                });

            } catch (Exception exception) {
                Logger.e("PribeLix: Exception generated while making SplitTestNotification call to Pribelix:" + exception.toString());
            }
        } catch (UnsupportedEncodingException e) {
            Logger.e("PribeLix: UnsupportedEncodingException Exception in SplitTestNotification.");
        } catch (JSONException e) {
            Logger.e("PribeLix: JSONException in SplitTestNotification.");
        }
    }
}
