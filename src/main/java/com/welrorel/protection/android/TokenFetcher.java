/*
 * Bundles everything a token fetch needs and runs it through Protection.access$6000 only when get
 * is called, again on every call. It stores the device-data Transform, the key and time suppliers,
 * two log receivers and the current-app flag exactly as given.
 */
package com.welrorel.protection.android;

import com.welrorel.protection.functional.Lazy;
import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.Transform;

final class TokenFetcher implements Lazy {
    private final Transform deviceDataProvider;
    private final Lazy publicKeyProvider;
    private final Receiver logHandler;
    private final boolean provideCurrentAppToken;
    private final Receiver log;
    private final Lazy timeProvider;

    public TokenFetcher(Transform deviceDataProvider, Lazy publicKeyProvider, Receiver logHandler, boolean provideCurrentAppToken, Receiver log, Lazy timeProvider) {
        this.deviceDataProvider = deviceDataProvider;
        this.publicKeyProvider = publicKeyProvider;
        this.logHandler = logHandler;
        this.provideCurrentAppToken = provideCurrentAppToken;
        this.log = log;
        this.timeProvider = timeProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match Protection.access$6000. logHandler and log share the
        // Receiver type, so swapping them would still compile.
        return Protection.access$6000(deviceDataProvider, publicKeyProvider, logHandler, provideCurrentAppToken, log, timeProvider);
    }
}
