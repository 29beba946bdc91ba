/*
 * The input type of the Transform that DeviceDataCollector.create returns. Because metadata is a
 * Maybe, a SessionInput can lack TLS data, while context and response are plain references.
 */
package com.welrorel.protection.model;

import app.tango.internal.TlsInfo;

import com.welrorel.protection.functional.Maybe;

/**
 * What a session is made from: the device context, the first response's TLS data and the response.
 */
public final class SessionInput {
    public final setY context;
    public final Maybe<TlsInfo> metadata;
    public final InitialResponse response;

    public SessionInput(setY context, Maybe<TlsInfo> metadata, InitialResponse response) {
        this.context = context;
        this.metadata = metadata;
        this.response = response;
    }
}
