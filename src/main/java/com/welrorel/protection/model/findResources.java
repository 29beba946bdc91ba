/*
 * Each constructor argument lands in a field with a different name: callback in setX, payload in
 * setY, extraData in setNavigationOnClickListener, probe in onPageCommitVisible and inspector in
 * setOnFocusChangeListener. The last three are Maybe, so those parts can be absent.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;

/**
 * Everything sent in the second request.
 */
public final class findResources {
    public final setViewTranslationCallback setX;
    public final setX setY;
    public final Maybe<ProtectionConfig> setNavigationOnClickListener;
    public final Maybe onPageCommitVisible;
    public final Maybe setOnFocusChangeListener;

    public findResources(setViewTranslationCallback callback, setX payload, Maybe<ProtectionConfig> extraData, Maybe probe, Maybe inspector) {
        this.setX = callback;
        this.setY = payload;
        this.setNavigationOnClickListener = extraData;
        this.onPageCommitVisible = probe;
        this.setOnFocusChangeListener = inspector;
    }
}
