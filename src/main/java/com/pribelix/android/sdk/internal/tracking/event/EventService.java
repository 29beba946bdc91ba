/*
 * Sends tracked events as a form POST to a URL built from the app key in Settings. The
 * two-argument overload reads the pHash from Settings and defers to the three-argument one, which
 * validates the type, builds the payload and makes the call.
 */
package com.pribelix.android.sdk.internal.tracking.event;

import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import javax.inject.Inject;

import org.json.JSONObject;

public class EventService {

    private Settings settings;
    private HttpClient httpClient;
    private PayloadBuilder payloadBuilder;
    private UrlBuilder urlBuilder;

    @Inject
    public EventService(Settings settings, HttpClient httpClient, PayloadBuilder payloadBuilder, UrlBuilder urlBuilder) {
        this.settings = settings;
        this.httpClient = httpClient;
        this.payloadBuilder = payloadBuilder;
        this.urlBuilder = urlBuilder;
    }

    /**
     * Register an event in Pribelix.
     *
     * @param eventType        the event type
     * @param eventLabel       the event label
     */
    public void registerEvent(String eventType, String eventLabel) {
        // The pHash is read from Settings at call time.
        registerEvent(eventType, eventLabel, settings.getPhash());
    }

    /**
     * Register an event in Pribelix for notifications.
     *
     * @param eventType        the event type
     * @param eventLabel       the event label
     * @param pHash            the pHash
     */
    public void registerEvent(String eventType, String eventLabel, String pHash) {
        // A null or empty type is dropped with a log line, while the label is not checked and may
        // be null.
        if(eventType != null && !eventType.isEmpty()) {
            JSONObject payload = payloadBuilder.constructRegisterEventPayload(eventType, eventLabel, pHash);

            // Only the URL lookup and the POST are guarded. An exception from building the payload
            // above reaches the caller, while one thrown here is logged and swallowed.
            try {
                httpClient.httpPostFormSubmit(urlBuilder.getRegisterEventUrl(settings.getAppKey()), payload, null);
            } catch (Exception exc) {
                Logger.e("PribeLix: ###ERROR### - Exception generated while making HTTP call to Pribelix.");
            }
        } else
            Logger.e("Cannot log an event with a null or empty eventType parameter. This will be ignored. eventType: " + eventType + ", eventLabel: " + eventLabel);
    }
}
