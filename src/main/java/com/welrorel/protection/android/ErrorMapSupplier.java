package com.welrorel.protection.android;

import app.tango.support.lambda$createDefaultErrorHandlerMap$6;

import com.welrorel.protection.functional.Lazy;

/**
 * Lazy supplier that keeps the error-map object given to its constructor; each get passes it to
 * DeviceInspector.access$6200 and returns that result, so the work runs only when get is called.
 */
final class ErrorMapSupplier implements Lazy {

    private final lambda$createDefaultErrorHandlerMap$6 errorMap;

    public ErrorMapSupplier(final lambda$createDefaultErrorHandlerMap$6 errorMap) {
        this.errorMap = errorMap;
    }

    @Override
    public final Object get() {
        return DeviceInspector.access$6200(errorMap);
    }
}
