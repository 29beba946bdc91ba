/*
 * A thin client over HttpClient for tags. Each method builds its URL from the app key and tracking
 * id, read from Settings at call time. PayloadBuilder shapes the bodies, and both set calls
 * include the phash. Writes and the delete pass no handler and only log exceptions thrown while
 * sending; reads report back through a GetTagResponseHandler.
 */
package com.pribelix.android.sdk.internal.tracking.tag;

import com.pribelix.android.sdk.callbacks.GetTagResponseHandler;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.HttpJSONResponseHandler;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;
import com.pribelix.android.sdk.tracking.tag.TagType;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets, reads and deletes the tags of the current tracking id; the app key and tracking id come
 * from Settings at send time.
 */
public class TagService {

    private Settings settings;
    private HttpClient httpClient;
    private UrlBuilder urlBuilder;
    private PayloadBuilder payloadBuilder;

    @Inject
    public TagService(Settings settings, HttpClient httpClient, UrlBuilder urlBuilder, PayloadBuilder payloadBuilder) {
        this.settings = settings;
        this.httpClient = httpClient;
        this.urlBuilder = urlBuilder;
        this.payloadBuilder = payloadBuilder;
    }

    /**
     * tagType is sent as its toString. This payload is built outside the try, so an exception here
     * reaches the caller instead of the log.
     */
    public void setTagValue(String tagName, String tagValue, TagType tagType) {
        JSONObject payload = payloadBuilder.constructSetTagPayload(tagName, tagValue, tagType.toString(), settings.getPhash());

        try {
            // No handler is passed, so this method never reports the server's answer; only
            // exceptions thrown while sending are caught and logged.
            httpClient.httpPost(urlBuilder.setTagUrl(settings.getAppKey(), settings.getTrackingId()), payload, null);
        } catch (Exception e) {
            Logger.e("PribeLix: Exception generated while setting tag " + tagName, e);
        }
    }

    /**
     * All tags go in one request to the same URL as a single set, with the phash added once to the
     * batch payload.
     */
    public void batchSetTag(List<JSONObject> tags) {
        JSONObject payload = payloadBuilder.constructBatchSetTagPayload(tags, settings.getPhash());

        try {
            httpClient.httpPost(urlBuilder.setTagUrl(settings.getAppKey(), settings.getTrackingId()), payload, null);
        } catch (Exception e) {
            Logger.e("PribeLix: Exception generated while setting a batch of tags", e);
        }
    }

    /**
     * The handler gets the "value" of the returned tag, or onFailure when the request fails or the
     * response is not JSON.
     */
    public void getTagValue(String tagName, final GetTagResponseHandler responseHandler) {
        // Unlike the writes, this call has no try, so an exception from the URL builder or httpGet
        // reaches the caller rather than the handler.
        httpClient.httpGet(urlBuilder.getTagUrl(settings.getAppKey(), settings.getTrackingId(), tagName), null, new HttpJSONResponseHandler() {
            @Override
            public void onResponse(JSONObject response) {
                // A JSON null and an absent "value" key both give null. Otherwise optString turns
                // the value into a string, so a numeric 5 arrives as "5".
                responseHandler.onSuccess(response.isNull("value") ? null : response.optString("value"));
            }

            @Override
            public void onJsonException(JSONException jsonException) {
                responseHandler.onFailure("Malformed tag response: " + jsonException.getMessage());
            }

            @Override
            public void onFailure(IOException exception) {
                responseHandler.onFailure("Failure occurred when getting tag. Error: " + exception.getMessage());
            }

            @Override
            public void onError(String response, int responseCode) {
                responseHandler.onFailure("Error occurred when getting tag. HTTP error code: " + responseCode + ", response: " + response);
            }
        });
    }

    public void deleteTagAll() {
        try {
            // Every tag of the current tracking id is deleted in one request, with no handler, so
            // only exceptions thrown while sending are seen, in the log.
            httpClient.httpDelete(urlBuilder.deleteTagUrl(settings.getAppKey(), settings.getTrackingId()), null);
        } catch (Exception e) {
            Logger.e("PribeLix: Exception generated while deleting all tags", e);
        }
    }
}
