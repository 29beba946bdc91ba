package com.pribelix.android.sdk.internal.notification.remote;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pribelix.android.sdk.PribeLix;
import com.pribelix.android.sdk.PribeLixImpl;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.notification.NotificationSender;
import com.pribelix.android.sdk.internal.notification.RemoteNotificationService;

import javax.inject.Inject;

/**
 * Receives Firebase token refreshes and pushes; the fields are filled from the SDK's app
 * component, so PribeLix must already be initialised when the service starts.
 */
public class OLFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    RemoteNotificationService remoteNotificationService;

    @Inject
    NotificationSender notificationSender;

    @Override
    public void onCreate() {
        // Injection must follow super.onCreate() and precede any callback, since both handlers
        // below dereference injected fields.
        super.onCreate();
        ((PribeLixImpl) PribeLix.getInstance()).getAppComponent().inject(this);
    }

    /**
     * Gets called every time a token is generated upon app install or refresh.
     * The token is sent to OL server using OL SDK.
     *
     * @param token the new device token
     */
    @Override
    public void onNewToken(String token) {
        Logger.d("OLFirebaseMessagingService", "Refreshed device token: " + token);
        // The second argument is passed as null here.
        remoteNotificationService.registerDeviceToken(token, null);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        notificationSender.sendNotification(remoteMessage);
    }
}
