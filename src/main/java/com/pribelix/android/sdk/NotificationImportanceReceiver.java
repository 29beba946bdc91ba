/*
 * On each broadcast it injects itself from the SDK's app component. It then asks
 * RemoteNotificationService whether the notification settings changed. If they did, it enqueues a
 * device-registration work request through WorkManager.
 */
package com.pribelix.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkManager;

import com.pribelix.android.sdk.internal.jobs.DeviceRegistrationWorker;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.notification.RemoteNotificationService;

import javax.inject.Inject;

/**
 * Receives the system's block-state broadcasts for the app, its channels and channel groups, and
 * queues a device registration when the notification settings now differ from the registered ones.
 */
public class NotificationImportanceReceiver extends BroadcastReceiver {

    @Inject RemoteNotificationService remoteNotificationService;
    @Inject WorkManager workManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        ((PribeLixImpl) PribeLix.getInstance()).getAppComponent().inject(this);

        // Both fields are set by the inject call just above, so that call must stay first. Before
        // it, remoteNotificationService is null and this line would throw.
        if (remoteNotificationService.didNotificationSettingsChange()) {
            Logger.i("Notification settings changed (" + intent.getAction() + ") - queueing device registration.");
            workManager.enqueue(DeviceRegistrationWorker.buildRequest());
        }
    }
}
