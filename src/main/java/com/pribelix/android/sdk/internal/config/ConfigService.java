/*
 * Keeps the SDK's remote configuration as a JSON object fetched from the config server and
 * mirrored into SharedPreferences, so a later start or a failed fetch can fall back to the last
 * saved copy. The constructor tries the saved copy first. loadConfig then requests a fresh one,
 * and each outcome sets configStatus, calls the caller's handler and then notifies the handlers
 * queued through waitForConfigToLoad. serviceEnabled, serviceConfig and integerValue read the
 * "services" flags and "configs" sections, keyed by each ConfigServiceType name.
 */
package com.pribelix.android.sdk.internal.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribelix.android.sdk.internal.log.Logger;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.HttpResponseHandler;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.settings.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ConfigService {
    private static final String PREFERENCE_NAME = "CONFIGPREFERENCE";
    private static final String CONFIG_VALUE_KEY = "CONFIGKEY";

    /**
     * Each constant's serviceName is the JSON key both under "services" for the on/off flag and
     * under "configs" for the settings object.
     */
    public enum ConfigServiceType {
        GEO("geo_regions"),
        BEACON("ibeacon"),
        PERMISSION("permission"),
        INBOX("rich_inbox");

        private final String serviceName;

        ConfigServiceType(String serviceName){
            this.serviceName = serviceName;
        }
    }

    private Settings settings;
    private HttpClient httpClient;
    private SharedPreferences preferences;
    private JSONObject configJSON;
    private UrlBuilder urlBuilder;
    /**
     * Starts as NOT_LOADED and is never set back to it; waitForConfigToLoad queues handlers only
     * in that state.
     */
    private ConfigCompletionStatus configStatus;
    /**
     * Guarded by synchronizing on the list itself. Flushing calls the handlers without removing
     * them, so a queued handler is called again on every later flush.
     */
    private final List<ConfigCompletionHandler> ServiceCompletionQueue = new ArrayList<>();


    public enum ConfigCompletionStatus {
        NOT_LOADED,
        LOADED,
        LOADED_FROM_CACHE,
        ERROR,
    }

    public interface ConfigCompletionHandler {
        void completedWithStatus(final ConfigCompletionStatus status);
    }

    @Inject
    public ConfigService(Context context, Settings settings, HttpClient httpClient, UrlBuilder urlBuilder) {
        this.settings = settings;
        this.httpClient = httpClient;
        this.urlBuilder = urlBuilder;
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);

        configStatus = ConfigCompletionStatus.NOT_LOADED;

        // The queue is still empty here, so this flush calls no one; the status change is what
        // makes waitForConfigToLoad answer at once.
        if(loadConfigFromFile()) {
            configStatus = ConfigCompletionStatus.LOADED_FROM_CACHE;
            flushServiceQueue();
        }

    }

    public void loadConfig(final ConfigCompletionHandler completionHandler) {
        // With a config base B, app key K and SDK version V, the request goes to
        // B/config/application/android/K?sdkVersion=V.
        String url = urlBuilder.getConfigUrl() + "/config/application/" + "android" + "/" + settings.getAppKey() + "?sdkVersion=" + settings.getPribeLixSDKVersion();
        Logger.v("Load config from " + url);

        httpClient.httpGet(url, null, new HttpResponseHandler() {
            @Override
            public void onFailure(IOException e) {
                Logger.e("Could not load config", e);

                if(loadConfigFromFile()) {
                    configStatus = ConfigCompletionStatus.LOADED_FROM_CACHE;
                    completionHandler.completedWithStatus(configStatus);
                } else {
                    configStatus = ConfigCompletionStatus.ERROR;
                    completionHandler.completedWithStatus(ConfigCompletionStatus.ERROR);
                }
                flushServiceQueue();
            }

            @Override
            public void onError(String error, int statusCode) {
                Logger.d("Could not load config " + error);

                if (loadConfigFromFile()) {
                    configStatus = ConfigCompletionStatus.LOADED_FROM_CACHE;
                    completionHandler.completedWithStatus(configStatus);
                } else {
                    configStatus = ConfigCompletionStatus.ERROR;
                    completionHandler.completedWithStatus(configStatus);
                }
                flushServiceQueue();
            }

            @Override
            public void onResponse(String data, int statusCode) {
                Logger.d("Config loaded from server");
                Logger.v("Config data " + data);
                try {
                    configJSON = new JSONObject(data);
                } catch (JSONException e) {
                    Logger.e("Error parsing JSON config", e);
                }

                saveConfigToFile();

                configStatus = ConfigCompletionStatus.LOADED;
                completionHandler.completedWithStatus(configStatus);
                flushServiceQueue();
            }
        });
    }

    private void saveConfigToFile() {
        Logger.d("Save config to file");
        if (configJSON == null) {
            Logger.d("Can't save null config");
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CONFIG_VALUE_KEY, configJSON.toString());
        // apply writes in the background, so the saved copy can briefly lag behind configJSON.
        editor.apply();
    }

    /**
     * Returns true only when a stored string exists and parses; on failure configJSON keeps its
     * prior value.
     */
    private boolean loadConfigFromFile() {
        Logger.d("Load config from file");
        String value = preferences.getString(CONFIG_VALUE_KEY, null);
        Logger.v("Config String " + value);

        if (value == null) {
            Logger.d("No config found");
            return false;
        }

        try {
            configJSON = new JSONObject(value);
            return true;
        } catch (JSONException e) {
            Logger.e("Error saving JSON config", e);
            return false;
        }
    }

    /**
     * A missing key yields false, so {"services":{"geo_regions":true}} gives true for GEO and
     * false for BEACON. A config without a "services" object throws JSONException.
     */
    public boolean serviceEnabled(ConfigServiceType type) throws JSONException {
        if (configJSON == null) {
            return false;
        }

        return configJSON.getJSONObject("services").optBoolean(type.serviceName, false);
    }

    /**
     * Returns null when "configs" or the type's section is absent; throws JSONException if either
     * is present but not an object.
     */
    public JSONObject serviceConfig(ConfigServiceType type) throws JSONException {
        Logger.d("Load server " + type.name());

        if(configJSON == null || !configJSON.has("configs")) {
            Logger.d("Config is null or missing 'configs element'");
            return null;
        }

        if (!configJSON.getJSONObject("configs").has(type.serviceName)) {
            Logger.w("No " + type.serviceName + " config data returned.");
            return null;
        }

        return configJSON.getJSONObject("configs").getJSONObject(type.serviceName);
    }

    private void flushServiceQueue() {
        Logger.v("Flush service queue");
        synchronized (ServiceCompletionQueue) {
            for (ConfigService.ConfigCompletionHandler completionHandler : ServiceCompletionQueue) {
                completionHandler.completedWithStatus(configStatus);
            }
        }
    }

    /**
     * Queued handlers run later, on the thread that delivers the load result.
     */
    public void waitForConfigToLoad(ConfigCompletionHandler completionHandler) {
        if (configStatus == ConfigCompletionStatus.NOT_LOADED) {
            Logger.d("Config not loaded, adding to queue");
            synchronized (ServiceCompletionQueue) {
                ServiceCompletionQueue.add(completionHandler);
            }
        } else {
            Logger.d("Config already loaded");
            completionHandler.completedWithStatus(configStatus);
        }
    }

    /**
     * Any JSONException from the lookup is swallowed and the default is returned.
     */
    private Object objectValue(ConfigServiceType configType, String lookup, Object defaultValue) {
        Object result = defaultValue;
        try {
            JSONObject config = serviceConfig(configType);
            if (config != null && config.has(lookup)) {
                result = config.get(lookup);
            }
        } catch (JSONException ignore) {
        }

        return result;
    }

    /**
     * Only values org.json parsed as Integer pass: {"radius":100} gives 100, but "100", 100.5 or a
     * number too large for int give the default.
     */
    public int integerValue(ConfigServiceType configType, String lookup, int defaultValue) {
        Object value = objectValue(configType, lookup, defaultValue);
        if (value instanceof Integer) {
            return (Integer)value;
        }
        return defaultValue;
    }
}
