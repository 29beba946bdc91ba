/*
 * Sends HTTP requests through one injected OkHttpClient and hands each reply to a caller's handler
 * on the Android main thread. Every request method builds a Request with a fresh random uuid
 * header, wraps the handler with buildCallbackWrapper and enqueues the call, so each one returns
 * before any network work happens. The wrapper sorts each outcome into transport failure, non-2xx
 * status or success. On success, it picks plain-string or parsed-JSON delivery by the handler's
 * type. loadBitMap is the only blocking method.
 */
package com.pribelix.android.sdk.internal.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.pribelix.android.sdk.internal.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class HttpClient {

    private static final String METHOD_POST = "POST";
    private static final String METHOD_GET = "GET";
    private static final String METHOD_PUT = "PUT";
    private static final String METHOD_DELETE = "DELETE";

    private static final MediaType APPLICATION_FORM_URL_ENCODED = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final MediaType APPLICATION_JSON = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient okHttpClient;

    @Inject
    public HttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public void httpPostFormSubmit(String url, JSONObject payload, final HttpResponseHandler responseHandler) {
        httpPost(true, url, payload, responseHandler);
    }

    public void httpPost(String url, JSONObject payload, final HttpResponseHandler responseHandler) {
        httpPost(false, url, payload, responseHandler);
    }

    /**
     * Both public POST variants meet here. formSubmit chooses between two bodies: a form body with
     * one field named payload that holds the JSON text, or a raw application/json body. payload
     * must not be null, because toString is called on it first.
     */
    private void httpPost(boolean formSubmit, String url, JSONObject payload, final HttpResponseHandler responseHandler) {

        String payloadString = payload.toString();
        RequestBody requestBody;

        if (formSubmit) {
            FormBody formRequestBody = new FormBody.Builder()
                    .add("payload", payloadString)
                    .build();

            requestBody = formRequestBody;

            Logger.d("HTTP POST request URL: " + url + ", Payload before URL encoding:\n" + payloadString);
            // encodedValue(0) is the form-encoded text of the single field added above, so index 0
            // always exists here.
            Logger.v("Payload after URL encoding: " + formRequestBody.encodedValue(0));
        } else {
            requestBody = RequestBody.create(APPLICATION_JSON, payloadString);

            Logger.d("HTTP POST request URL: " + url + ", Payload:\n" + payloadString);
        }

        // The uuid header gets a new random value on every call, so two sends of the same payload
        // carry different ids.
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("uuid", UUID.randomUUID().toString())
                .build();
        Callback callback = buildCallbackWrapper(METHOD_POST, url, responseHandler);

        // enqueue hands the call to OkHttp's dispatcher threads and returns at once. Results
        // arrive only through the wrapper callback.
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Appends params as a query string, then delegates to the three-argument httpGet. URLEncoder
     * uses form encoding, so a space becomes a plus sign: url /items with params a=1 and b=c d
     * yields /items?a=1&b=c+d, in the map's iteration order. A null key or value throws
     * NullPointerException from toString.
     */
    public void httpGet(String url, String ipAddress, Map<Object, Object> params, HttpClientHandler responseHandler) throws UnsupportedEncodingException {
        Logger.d("HTTP GET request URL: " + url + (params != null ? ", Parameters: " + params.toString() : ""));

        if (params != null) {
            StringBuilder urlBuilder = new StringBuilder(url);
            for (Map.Entry<Object, Object> entry : params.entrySet()) {
                String key = URLEncoder.encode(entry.getKey().toString(), "UTF-8");
                String value = URLEncoder.encode(entry.getValue().toString(), "UTF-8");
                // The choice between ? and & comes from scanning the whole URL built so far. A
                // base URL that already has a query string therefore gets & before its first added
                // pair.
                if (!urlBuilder.toString().contains("?")) {
                    urlBuilder.append("?")
                            .append(key)
                            .append("=")
                            .append(value);
                } else {
                    urlBuilder.append("&")
                            .append(key)
                            .append("=")
                            .append(value);
                }
            }
            url = urlBuilder.toString();
        }
        httpGet(url, ipAddress, responseHandler);
    }

    public void httpGet(String url, String ipAddress, final HttpClientHandler responseHandler) {
        Request request;

        // ipAddress is logged only when present, but the X-Real-IP header below is always sent,
        // with an empty value when ipAddress is null.
        if(ipAddress!=null){
            Logger.d("header -- X-Real-IP " + ipAddress);
        }

        request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("uuid", UUID.randomUUID().toString())
                .addHeader("X-Real-IP",ipAddress==null?"":ipAddress)
                .build();

        Callback callback = buildCallbackWrapper(METHOD_GET, url, responseHandler);

        okHttpClient.newCall(request).enqueue(callback);
    }

    public void httpPut(String url, JSONObject payload, final HttpResponseHandler responseHandler) {
        String payloadString = payload.toString();

        Logger.d("HTTP PUT request URL: " + url + ", Payload: " + payloadString);

        RequestBody requestBody = RequestBody.create(APPLICATION_JSON, payloadString);

        Request request = new Request.Builder()
                .url(url)
                .put(requestBody)
                .addHeader("uuid", UUID.randomUUID().toString())
                .build();

        Callback callback = buildCallbackWrapper(METHOD_PUT, url, responseHandler);

        okHttpClient.newCall(request).enqueue(callback);
    }

    public void httpDelete(String url, final HttpResponseHandler responseHandler) {
        Logger.d("HTTP DELETE request URL: " + url);

        Request request = new Request.Builder()
                .url(url)
                .delete()
                .addHeader("uuid", UUID.randomUUID().toString())
                .build();

        Callback callback = buildCallbackWrapper(METHOD_DELETE, url, responseHandler);

        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Wraps a handler so that every outcome is delivered on the main looper. responseHandler may
     * be null, in which case results are only logged. A failed call passes its IOException to
     * onFailure. For any response, the status decides between onError, which gets the raw body and
     * code, and a success callback.
     */
    private Callback buildCallbackWrapper(final String action, final String url, final HttpClientHandler responseHandler) {
        return new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.e("HTTP " + action + " response failure URL: " + call.request().url().toString(), e);

                        if (responseHandler != null) {
                            responseHandler.onFailure(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read into a String here, on the OkHttp thread, before posting.
                // string() does the I/O and consumes the body, so the Runnable below only works
                // with the finished text.
                final String responseBody = response.body().string();

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!response.isSuccessful()) {
                            // 304 lies outside the 2xx range that isSuccessful accepts, so it
                            // still reaches onError. It is logged as a warning rather than an
                            // error.
                            if (response.code() == 304){
                                Logger.w("HTTP " + action + " unexpected response Code: " + response.code() + ", URL: " + url + ", Response: " + responseBody);
                            }else{
                                Logger.e("HTTP " + action + " unexpected response Code: " + response.code() + ", URL: " + url + ", Response: " + responseBody);
                            }

                            if (responseHandler != null) {
                                responseHandler.onError(responseBody, response.code());
                            }
                        } else {
                            Logger.d("HTTP " + action + " response success URL: " + url + ", Response: " + responseBody);
                            if (responseHandler != null) {
                                // The JSON handler type is tested first. A body that does not
                                // parse as a JSON object goes to onJsonException instead of
                                // onResponse. A handler of neither type receives nothing on
                                // success.
                                if (responseHandler instanceof HttpJSONResponseHandler) {
                                    try {
                                        ((HttpJSONResponseHandler) responseHandler).onResponse(new JSONObject(responseBody));
                                    } catch (JSONException e) {
                                        Logger.e("HTTP " + action + " malformed JSON Code: " + response.code() + ", URL: " + url + ", Response: " + responseBody);
                                        ((HttpJSONResponseHandler) responseHandler).onJsonException(e);
                                    }
                                } else if (responseHandler instanceof HttpResponseHandler) {
                                    ((HttpResponseHandler) responseHandler).onResponse(responseBody, response.code());
                                }
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Downloads an image with a blocking execute, so it has to run off the main thread. It returns
     * null when BitmapFactory cannot decode the bytes. The status code is not consulted: whatever
     * body comes back is decoded, and the body is closed in finally even if decoding throws.
     */
    public Bitmap loadBitMap(String url) throws IOException {
        Bitmap bmp = null;
        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = okHttpClient.newCall(request).execute();
        try {
            InputStream in = response.body().byteStream();
            bmp = BitmapFactory.decodeStream(in);
        } finally {
            response.body().close();
        }
        return bmp;
    }
}
