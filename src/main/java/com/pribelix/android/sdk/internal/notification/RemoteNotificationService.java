package com.pribelix.android.sdk.internal.notification;

import com.pribelix.android.sdk.callbacks.RegisterDeviceTokenResponseHandler;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.HttpResponseHandler;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import java.io.IOException;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Service class for handling the device registration operations relating to remote notifications.
 */
public class RemoteNotificationService {

    private Settings settings;
    private HttpClient httpClient;
    private UrlBuilder urlBuilder;
    private PayloadBuilder payloadBuilder;
    private NotificationCentre notificationCentre;

    @Inject
    public RemoteNotificationService(Settings settings,
                                     HttpClient httpClient,
                                     UrlBuilder urlBuilder,
                                     PayloadBuilder payloadBuilder,
                                     NotificationCentre notificationCentre) {
        this.settings = settings;
        this.httpClient = httpClient;
        this.urlBuilder = urlBuilder;
        this.payloadBuilder = payloadBuilder;
        this.notificationCentre = notificationCentre;
    }

    /**
     * Compares the current settings against those saved to see if they differ.
     *
     * @return true if they differ, false otherwise.
     */
    public boolean didNotificationSettingsChange() {
        NotificationSettings currentNotificationSettings = notificationCentre.getNotificationSettings();
        NotificationSettings savedNotificationSettings = notificationCentre.getSavedNotificationSettings();
        // Throws NullPointerException if the centre returns null for the current settings; a null
        // saved value simply counts as changed.
        return !currentNotificationSettings.equals(savedNotificationSettings);
    }

    /**
     * Asynchronously update device token registration if a device token is stored and the
     * notification settings have changed.
     *
     *  @param handler to be notified of success or failure.
     */
    public void registerDeviceIfNotificationSettingsHaveChanged(RegisterDeviceTokenResponseHandler handler) {
        NotificationSettings currentSettings = notificationCentre.getNotificationSettings();
        NotificationSettings savedSettings = notificationCentre.getSavedNotificationSettings();
        String deviceToken = settings.getDeviceToken();

        // Without a token there is nothing to register; the handler still gets success so callers
        // waiting on it are released.
        if (deviceToken == null || deviceToken.length() == 0) {
            Logger.w("No device token found. Skipping device registration.");
            if (handler != null) {
                handler.registrationComplete(true);
            }
            return;
        }

        if (currentSettings.equals(savedSettings)) {
            // no change, don't bother making a network call.
            Logger.i("Notification settings unchanged. No further work required.");
            if (handler != null) {
                handler.registrationComplete(true);
            }

        } else {
            // there has been a change in the notification settings, so we need to update the device
            // registration record on our back-end services.
            Logger.i("Notification settings have changed - registering new settings.");
            // The saved settings are replaced only after the server accepts this request, so a
            // failed call leaves the change pending and it is retried on the next check.
            registerDeviceToken(deviceToken, currentSettings, handler);
        }
    }

    /**
     * Register the device token with the current notification settings against the PribeLix API.
     *
     * @param deviceToken to store.
     * @param responseHandler A callback handler that will be notified when the call is done.
     */
    public void registerDeviceToken(String deviceToken, RegisterDeviceTokenResponseHandler responseHandler) {
        registerDeviceToken(deviceToken, notificationCentre.getNotificationSettings(), responseHandler);
    }

    /**
     * Register the device token against the PribeLix API and save the notification settings
     * once the request succeeds.
     *
     * @param notificationSettings to register and save.
     */
    public void registerDeviceToken(
            String deviceToken, final NotificationSettings notificationSettings, final RegisterDeviceTokenResponseHandler responseHandler) {
        // The token is stored before the request is sent, so it persists even if registration
        // fails.
        settings.setDeviceToken(deviceToken);

        JSONObject postBody = payloadBuilder.constructRegisterDevicePayload(deviceToken, notificationSettings);

        try {
            httpClient.httpPost(urlBuilder.getDeviceTokenRegistrationUrl(), postBody, new HttpResponseHandler() {
                @Override
                public void onResponse(String content, int code) {
                    // Any response routed to onResponse counts as success and commits these
                    // settings as the saved baseline.
                    notificationCentre.saveNotificationSettings(notificationSettings);

                    if (responseHandler != null) {
                        responseHandler.registrationComplete(true);
                    }
                }

                @Override
                public void onFailure(IOException exception) {
                    Logger.e("Device token registration failed with exception: " + exception.toString());
                    if (responseHandler != null) {
                        responseHandler.registrationComplete(false);
                    }
                }

                @Override
                public void onError(String content, int code) {
                    Logger.e("Device token registration encountered error code " + code + " with response data: " + content);
                    if (responseHandler != null) {
                        responseHandler.registrationComplete(false);
                    }
                }
            });
        } catch (Exception e) {
            Logger.e("Failed to register device. Exception Caught", e);
        }
    }

    /**
     * Unregister the device against the PribeLix API, falling back to the stored device token
     * when none is given.
     */
    public void unregisterUser(String deviceToken) {
        // Only null falls back to the stored token; an empty string is passed through as given.
        if (deviceToken == null) {
            deviceToken = settings.getDeviceToken();
        }
        settings.setDeviceToken(deviceToken);

        JSONObject postBody = payloadBuilder.constructUnregisterDevicePayload(deviceToken);

        try {
            // No response handler is passed, so the outcome of this post is not reported.
            httpClient.httpPost(urlBuilder.getDeviceTokenRegistrationUrl(), postBody, null);
        } catch (Exception e) {
            Logger.e("Failed to unregister device. Exception Caught", e);
        }
    }
}
