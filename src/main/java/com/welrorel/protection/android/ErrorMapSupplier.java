package com.welrorel.protection.android;

import app.tango.support.lambda$createDefaultErrorHandlerMap$6;

import com.welrorel.protection.functional.Supplier;

final class ErrorMapSupplier implements Supplier {

    private final lambda$createDefaultErrorHandlerMap$6 errorMap;

    public ErrorMapSupplier(final lambda$createDefaultErrorHandlerMap$6 errorMap) {
        this.errorMap = errorMap;
    }

    @Override
    public final Object get() {
        return DeviceInspector.access$6200(errorMap);
    }
}
