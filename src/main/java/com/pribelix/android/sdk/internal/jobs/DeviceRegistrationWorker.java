/*
 * WorkManager worker that asks RemoteNotificationService to register the device again if
 * notification settings have changed. It reports success when the callback says the change was
 * reported, and failure otherwise. startWork injects the service first, then bridges the callback
 * into a ListenableFuture through CallbackToFutureAdapter. buildRequest and buildPeriodicRequest
 * make the one-off and daily requests, tagged separately so each can be found or cancelled by its
 * own tag.
 */
package com.pribelix.android.sdk.internal.jobs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.pribelix.android.sdk.PribeLix;
import com.pribelix.android.sdk.PribeLixImpl;
import com.pribelix.android.sdk.internal.notification.RemoteNotificationService;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * A {@link ListenableWorker} that registers the device again when the notification settings have changed.
 *
 * The class uses the {@link ListenableWorker#startWork()} to begin the work,
 * which finishes with either {@link Result#success()} or
 * {@link Result#failure()}.
 */
public class DeviceRegistrationWorker extends ListenableWorker {

    public static final String TAG = "com.pribelix.sdk.DEVICE_REGISTRATION_WORKER_TAG";
    public static final String TAG_PERIODIC = "com.pribelix.sdk.DEVICE_REGISTRATION_WORKER_PERIODIC_TAG";

    @Inject RemoteNotificationService remoteNotificationService;

    public DeviceRegistrationWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // Injection must run before the future is built, because getFuture runs the lambda at once
        // and the lambda reads remoteNotificationService.
        doInjection();
        return CallbackToFutureAdapter.getFuture(completer -> {
            remoteNotificationService.registerDeviceIfNotificationSettingsHaveChanged(wasReported -> {
                if (wasReported) {
                    completer.set(Result.success());
                } else {
                    // Failure, not retry, means WorkManager will not rerun the one-off request;
                    // the periodic request still runs in its next period.
                    completer.set(Result.failure());
                }
            });
            // This label only appears in the future's toString for debugging; it does not affect
            // the result.
            return "DeviceRegistrationWorker operation";
        });
    }

    protected void doInjection() {
        ((PribeLixImpl) PribeLix.getInstance()).getAppComponent().inject(this);
    }

    public static WorkRequest buildRequest() {
        // The request has no constraints, so WorkManager may run it as soon as it is enqueued.
        return new OneTimeWorkRequest.Builder(DeviceRegistrationWorker.class)
                .addTag(DeviceRegistrationWorker.TAG).build();
    }

    /**
     * Builds a request that runs once a day while the device is charging and connected.
     *
     * @return PeriodicWorkRequest instance
     */
    public static PeriodicWorkRequest buildPeriodicRequest() {
        Constraints constraints = new Constraints.Builder()
                .setRequiresCharging(true)
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        return new PeriodicWorkRequest.Builder(DeviceRegistrationWorker.class, 1, TimeUnit.DAYS)
                .addTag(DeviceRegistrationWorker.TAG_PERIODIC)
                .setConstraints(constraints)
                .build();
    }
}
