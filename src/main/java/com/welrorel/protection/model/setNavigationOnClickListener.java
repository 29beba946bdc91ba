package com.welrorel.protection.model;

import app.tango.internal.TlsInfo;

import com.welrorel.protection.functional.Maybe;

/**
 * What a session is made from: the device context, the first response's TLS data and the response.
 */
public final class setNavigationOnClickListener {
    public final setY context;
    public final Maybe<TlsInfo> metadata;
    public final setOnFocusChangeListener response;

    public setNavigationOnClickListener(setY context, Maybe<TlsInfo> metadata, setOnFocusChangeListener response) {
        this.context = context;
        this.metadata = metadata;
        this.response = response;
    }
}
