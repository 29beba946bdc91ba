/*
 * Pairs a setViewTranslationCallback with a setCacheColorHint. The model findResources carries the
 * same setViewTranslationCallback type into its own setX field.
 */
package com.welrorel.protection.model;

/**
 * The parsed first response.
 */
public final class InitialResponse {
    public final setViewTranslationCallback setX;
    public final setCacheColorHint setY;

    public InitialResponse(setViewTranslationCallback setX, setCacheColorHint setY) {
        this.setX = setX;
        this.setY = setY;
    }
}
