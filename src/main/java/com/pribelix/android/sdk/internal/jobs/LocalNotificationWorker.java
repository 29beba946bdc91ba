/*
 * WorkManager worker that shows a delayed local notification. buildRequest packs the message, the
 * campaign, an optional activity class name and the metadata bundle's entries into input Data with
 * an initial delay. startWork unpacks them and asks LocalNotificationService to pick the
 * split-test variant. It then passes that variant's text and phash, plus the non-internal
 * metadata, to NotificationSender. Keys starting with OL_ are reserved for the worker's own
 * entries and are kept out of the metadata.
 */
package com.pribelix.android.sdk.internal.jobs;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.pribelix.android.sdk.LocalNotificationMetadataBundle;
import com.pribelix.android.sdk.PribeLix;
import com.pribelix.android.sdk.PribeLixImpl;
import com.pribelix.android.sdk.internal.notification.NotificationSender;
import com.pribelix.android.sdk.internal.notification.local.LocalNotificationMetadataBundleImpl;
import com.pribelix.android.sdk.internal.notification.local.LocalNotificationService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * A {@link ListenableWorker} for local notifications
 *
 * The class uses the {@link ListenableWorker#startWork()} to begin the work,
 * which always finishes with {@link Result#success()}.
 */

public class LocalNotificationWorker extends ListenableWorker {

    public static final String TAG = "com.pribelix.sdk.LOCAL_NOTIFICATION_WORKER_TAG";
    protected static final String PUSH_TEXT = "OL_TEXT";
    protected static final String CAMPAIGN = "OL_CAMPAIGN";
    protected static final String NOTIFICATION_ACTIVITY_CLASS_NAME = "OL_NOTIFICATION_ACTIVITY_CLASS_NAME";
    /**
     * PUSH_TEXT, CAMPAIGN and NOTIFICATION_ACTIVITY_CLASS_NAME all share this prefix;
     * getMetadataKeys drops any key that has it, so a user metadata key such as OL_x is dropped as
     * well.
     */
    protected static final String OL_DATA_PREFIX = "OL_";

    @Inject LocalNotificationService localNotificationService;
    @Inject NotificationSender notificationSender;

    public LocalNotificationWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        doInjection();

        Data inputData = getInputData();
        String message = inputData.getString(PUSH_TEXT);
        String campaign = inputData.getString(CAMPAIGN);

        return CallbackToFutureAdapter.getFuture(completer -> {
            localNotificationService.splitTestNotification(message, campaign, splitTest -> {
                // When the split test is null nothing is sent, but the job still succeeds, so
                // WorkManager will not retry it.
                if (splitTest != null) {
                    final String phash = splitTest.getPhash();
                    final String text = splitTest.getNotificationText();

                    Map<String, String> metadata = LocalNotificationWorker.getMetadataKeys(inputData);
                    String notificationActivity = inputData.getString(NOTIFICATION_ACTIVITY_CLASS_NAME);
                    notificationSender.sendNotification(text, metadata, phash, notificationActivity);
                }
                // This runs in both branches; the future completes only when splitTestNotification
                // calls back.
                completer.set(Result.success());
            });
            return "LocalNotificationService.splitTestNotification operation";
        });
    }

    /**
     * Extract the metadata from input data
     *
     * @param inputData input data containing internal entries and metadata
     * @return the string entries whose keys do not start with the internal prefix
     */
    public static Map<String, String> getMetadataKeys(Data inputData) {
        Map<String, String> metadata = new HashMap<>();

        Set<String> keys = inputData.getKeyValueMap().keySet();
        for (String key : keys) {
            // Example: keys OL_TEXT, OL_CAMPAIGN, screen="home" and count=3 (an int) yield
            // {screen=home}; OL_TEXT and OL_CAMPAIGN are internal, and getString returns null for
            // the int value.
            boolean internalKey = key.startsWith(OL_DATA_PREFIX);

            if (!internalKey && inputData.getString(key) != null) {
                metadata.put(key, inputData.getString(key));
            }
        }
        return metadata;
    }

    protected void doInjection() {
        ((PribeLixImpl) PribeLix.getInstance()).getAppComponent().inject(this);
    }

    public static WorkRequest buildRequest(String message, String campaign, long delay,
                                           LocalNotificationMetadataBundle metadataBundle, Class<? extends Activity> activityClass) {

        Data.Builder data = new Data.Builder()
                .putString(PUSH_TEXT, message)
                .putString(CAMPAIGN, campaign);

        if (activityClass != null) {
            data.putString(NOTIFICATION_ACTIVITY_CLASS_NAME, activityClass.getName());
        }

        if (metadataBundle != null) {
            // The cast requires every bundle passed in to be a
            // LocalNotificationMetadataBundleImpl; any other implementation throws
            // ClassCastException.
            Map<String, ?> internalBundle = ((LocalNotificationMetadataBundleImpl) metadataBundle).getInternalBundle();
            // Convert map of strings into (string, object) map
            Map<String, Object> http = new HashMap<>(internalBundle);
            // The bundle entries are added after the internal ones, so a bundle key named OL_TEXT,
            // OL_CAMPAIGN or OL_NOTIFICATION_ACTIVITY_CLASS_NAME replaces that value.
            data.putAll(http);
        }

        // delay is in milliseconds; with 0, WorkManager may run the work as soon as it can.
        return new OneTimeWorkRequest.Builder(LocalNotificationWorker.class).
                setInputData(data.build()).
                setInitialDelay(delay, TimeUnit.MILLISECONDS).
                addTag(LocalNotificationWorker.TAG).
                build();
    }
}
