/*
 * Plays a remote video stream in two chained network steps. displayVideo shows a blocking progress
 * dialog and gets the device's public ip from getPublicIpAddress. It then passes the trimmed ip
 * and the stream id to getVideoUrl, which requests a URL built from the stream id, app key and
 * tracking id. When both steps succeed, the dialog is dismissed and FullScreenVideoActivity starts
 * with the phase, stream id and URL as extras. Any failure dismisses the dialog and calls
 * showError, which shows a toast and records a "video_clip" event.
 */
package com.pribelix.android.sdk.internal.content.video_player;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pribelix.android.sdk.PribeLix;
import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.HttpResponseHandler;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class VideoPlayerService {
    /**
     * Static so the nested callbacks can reach it. Each displayVideo call replaces the reference,
     * and every success or failure path dismisses the current dialog.
     */
    private static ProgressDialog progressDialog;
    private HttpClient httpClient;
    private PayloadBuilder payloadBuilder;
    private Settings settings;
    private UrlBuilder urlBuilder;

    @Inject
    public VideoPlayerService(Settings settings, HttpClient httpClient, PayloadBuilder payloadBuilder, UrlBuilder urlBuilder) {
        this.httpClient = httpClient;
        this.payloadBuilder = payloadBuilder;
        this.settings = settings;
        this.urlBuilder = urlBuilder;
    }

    public void displayVideo(final String streamId, final String phase, final Activity activity) {
        progressDialog = ProgressDialog.show(activity, "", "Loading...", true);
        getPublicIpAddress(new VideoUrlHandler() {
            @Override
            public void onSuccess(String ipAddress) {
                Logger.v("Success in getting ip address " + ipAddress);
                // The second request starts only after the ip arrives, and the ip is trimmed
                // before it reaches httpGet.
                VideoPlayerService.this.getVideoUrl(ipAddress.trim(), streamId, new VideoUrlHandler() {
                    @Override
                    public void onSuccess(String videoUrl) {
                        VideoPlayerService.progressDialog.dismiss();
                        Logger.v("displayVideo: About to display video..");
                        activity.startActivity(new Intent(activity, FullScreenVideoActivity.class).putExtra("p", phase).putExtra("ol_stream_id", streamId).putExtra("url", videoUrl).setFlags(268435456).setFlags(536870912));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        VideoPlayerService.progressDialog.dismiss();
                        // Failures from HTTP error codes or unusable replies arrive with a null
                        // throwable, which becomes an empty message so that showError falls back
                        // to its default text.
                        String message = throwable != null ? throwable.getMessage() : "";
                        Logger.e("Failed to retrieve video content from remote server: " + message);
                        VideoPlayerService.this.showError(activity, message, streamId, phase);
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                VideoPlayerService.progressDialog.dismiss();
                String message = throwable != null ? throwable.getMessage() : "";
                Logger.e("Failed to retrieve ip address from remote server: " + message);
                VideoPlayerService.this.showError(activity, message, streamId, phase);
            }
        });
    }

    /**
     * Picks the toast text from the message. An empty message, as after an HTTP 404 where the
     * handler got null, shows "Video Unavailable", while a non-empty one, such as an IOException
     * message, is shown as is. The event is recorded whatever the cause.
     */
    void showError(Context context, String message, String streamId, String phase) {
        CharSequence charSequence;
        if (Objects.equals(message, "")) {
            charSequence = "Video Unavailable";
        } else {
            charSequence = message;
        }
        Toast.makeText(context, charSequence, 1).show();
        // Records the failure as a "video_clip" event tagged with the phase. For stream 42 the
        // detail string is "ol_stream_id 42 ol_stream_v : 0".
        PribeLix.getInstance().registerEvent("video_clip", "ol_stream_id " + streamId + " ol_stream_v : 0", phase);
    }

    /**
     * Resolves the playable URL for streamId and passes the ip to httpGet alongside the request
     * URL. The result comes back only through videoUrlHandler, never as a return value.
     */
    private void getVideoUrl(String ipAddress, final String streamId, final VideoUrlHandler videoUrlHandler) {
        try {
            Logger.d("getVideoStream: Build video streaming url..");
            String videoStreamingUrl = this.urlBuilder.getVideoStreamingUrl(streamId, this.settings.getAppKey(), this.settings.getTrackingId());
            Logger.d("Get video url, Request: " + videoStreamingUrl);
            this.httpClient.httpGet(videoStreamingUrl, ipAddress, null, new HttpResponseHandler() {
                @Override
                public void onFailure(IOException iOException) {
                    Logger.e("Get video response failure: " + iOException);
                    videoUrlHandler.onFailure(iOException);
                }

                @Override
                public void onError(String body, int statusCode) {
                    Logger.e("Get video response error code: " + statusCode + ": " + body);
                    videoUrlHandler.onFailure(null);
                }

                @Override
                public void onResponse(String body, int statusCode) {
                    try {
                        JSONObject jSONObject = new JSONObject(body);
                        // A reply such as {"url":""}, or one without the key, counts as a failure,
                        // so the video screen is never launched with an empty URL.
                        if (!jSONObject.has("url") || "".equals(jSONObject.getString("url"))) {
                            Logger.d("Get video returned empty response.");
                            videoUrlHandler.onFailure(null);
                            return;
                        }
                        Logger.d("Get video returned success: " + jSONObject);
                        videoUrlHandler.onSuccess(jSONObject.getString("url"));
                    } catch (JSONException e) {
                        Logger.e("Get video, error parsing json response: " + e);
                        videoUrlHandler.onFailure(e);
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            Logger.e("Get video UnsupportedEncodingException", e);
            e.printStackTrace();
            videoUrlHandler.onFailure(e);
        }
    }

    /**
     * Asks the ip look-up service of the PribeLixUrls for the device's public address as JSON;
     * success needs a non-empty "ip" field.
     */
    private void getPublicIpAddress(final VideoUrlHandler videoUrlHandler) {
        // Unlike the streaming request, the lookup is a GET with no ip argument, and its reply
        // feeds displayVideo's second step.
        Logger.d("Fetching public ip address, Request: " + urlBuilder.getIpLookupUrl());
        this.httpClient.httpGet(urlBuilder.getIpLookupUrl(), null, new HttpResponseHandler() {
            @Override
            public void onFailure(IOException iOException) {
                Logger.e("Get ip address response failure: " + iOException);
                videoUrlHandler.onFailure(iOException);
            }

            @Override
            public void onError(String body, int statusCode) {
                videoUrlHandler.onFailure(null);
                Logger.e("Get ip address response error code: " + statusCode + ": " + body);
            }

            @Override
            public void onResponse(String body, int statusCode) {
                try {
                    JSONObject jSONObject = new JSONObject(body);
                    // Follows the same rule as the URL step: {"ip":""} or a missing key fails with
                    // null. Otherwise the raw string goes on and displayVideo trims it later.
                    if (!jSONObject.has("ip") || "".equals(jSONObject.getString("ip"))) {
                        Logger.d("Get ip address returned empty response.");
                        videoUrlHandler.onFailure(null);
                        return;
                    }
                    Logger.d("Get ip address returned success: " + jSONObject);
                    videoUrlHandler.onSuccess(jSONObject.getString("ip"));
                } catch (JSONException e) {
                    Logger.e("Get ip address, error parsing json response: " + e);
                    videoUrlHandler.onFailure(e);
                }
            }
        });
    }

    /**
     * One callback type serves both steps. onSuccess receives the ip or the URL, and onFailure
     * receives either the underlying exception or null when the server answered with nothing
     * usable.
     */
    interface VideoUrlHandler {
        void onFailure(Throwable throwable);

        void onSuccess(String value);
    }
}
