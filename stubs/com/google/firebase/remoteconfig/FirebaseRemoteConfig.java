/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config,
 * com.google.firebase:firebase-config), which the registry here does not serve.
 *
 * It plays both the library and its console: values are staged on the "server" side with
 * setServerValue (tests, the start command) or with JVM system properties named
 * "remoteconfig.<key>" (read at each fetch); fetch() takes the staged values, activate() makes the
 * fetched ones the active ones, and getBoolean/getString read the active values, with the library's
 * defaults (false, "") for a key that has none. The minimum fetch interval is kept as the library
 * keeps it: a fetch within the interval of the last one serves the values already fetched.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final String SYSTEM_PROPERTY_PREFIX = "remoteconfig.";
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> serverValues = new HashMap<>();
    private final Map<String, String> fetchedValues = new HashMap<>();
    private final Map<String, String> activeValues = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis = -1;

    /**
     * Needs no FirebaseApp here, while the library's getInstance() goes through the default
     * FirebaseApp and throws IllegalStateException when none has been initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Stages a value on the stand-in's server side; a later fetch brings it in. */
    public synchronized void setServerValue(String key, String value) {
        serverValues.put(key, value);
        // A changed console value is fetched by the next fetch, whatever the interval.
        lastFetchMillis = -1;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch() {
        long now = System.currentTimeMillis();
        if (lastFetchMillis < 0 || now - lastFetchMillis >= settings.getMinimumFetchIntervalInSeconds() * 1000) {
            fetchedValues.clear();
            fetchedValues.putAll(serverValues);
            Properties properties = System.getProperties();
            for (String name : properties.stringPropertyNames()) {
                if (name.startsWith(SYSTEM_PROPERTY_PREFIX)) {
                    fetchedValues.put(name.substring(SYSTEM_PROPERTY_PREFIX.length()), properties.getProperty(name));
                }
            }
            lastFetchMillis = now;
        }
        return Tasks.forResult(null);
    }

    /** True when the fetched values replaced different active ones. */
    public synchronized Task<Boolean> activate() {
        // This stub decides by content: values fetched again unchanged give false here, while the
        // library gives true for any fetched set newer than the active one, equal or not.
        boolean changed = !activeValues.equals(fetchedValues);
        activeValues.clear();
        activeValues.putAll(fetchedValues);
        return Tasks.forResult(changed);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    public synchronized boolean getBoolean(String key) {
        String value = activeValues.get(key);
        return value != null && TRUE_REGEX.matcher(value).matches();
    }

    public synchronized String getString(String key) {
        String value = activeValues.get(key);
        return value != null ? value : "";
    }
}
