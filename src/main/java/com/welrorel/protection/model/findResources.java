package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;

/**
 * Everything sent in the second request.
 */
public final class findResources {
    public final setViewTranslationCallback callback;
    public final setX payload;
    public final Maybe<ProtectionConfig> extraData;
    public final Maybe probe;
    public final Maybe inspector;

    public findResources(setViewTranslationCallback callback, setX payload, Maybe<ProtectionConfig> extraData, Maybe probe, Maybe inspector) {
        this.callback = callback;
        this.payload = payload;
        this.extraData = extraData;
        this.probe = probe;
        this.inspector = inspector;
    }
}
