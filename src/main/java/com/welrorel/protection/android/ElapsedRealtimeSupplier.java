package com.welrorel.protection.android;

import android.os.SystemClock;

import com.welrorel.protection.functional.Lazy;

/**
 * Lazy supplier whose get returns SystemClock.elapsedRealtime(), the milliseconds since boot
 * including deep sleep, boxed as an Object; one shared INSTANCE is provided.
 */
final class ElapsedRealtimeSupplier implements Lazy {

    public static final ElapsedRealtimeSupplier INSTANCE = new ElapsedRealtimeSupplier();

    public ElapsedRealtimeSupplier() {
    }

    @Override
    public final Object get() {
        return SystemClock.elapsedRealtime();
    }
}
