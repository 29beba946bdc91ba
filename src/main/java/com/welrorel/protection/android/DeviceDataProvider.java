/*
 * Supplies a setY device context through the Lazy interface, holding the Context and
 * ExecutorService it is given. The constructor only stores them and starts no work.
 */
package com.welrorel.protection.android;

import android.content.Context;

import com.welrorel.protection.functional.Lazy;
import com.welrorel.protection.model.setY;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in: this part of the device checks is not in the repo, so it does nothing but fail.
 */
final class DeviceDataProvider implements Lazy<setY> {
    private final Context context;
    /**
     * Nothing here shuts this executor down, so whoever passed it in owns its lifecycle.
     */
    private final ExecutorService executor;

    DeviceDataProvider(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    @Override
    public setY get() {
        throw new UnsupportedOperationException();
    }
}
