package com.welrorel.protection.model;

/**
 * The parsed first response.
 */
public final class setOnFocusChangeListener {
    public final setViewTranslationCallback setX;
    public final setCacheColorHint setY;

    public setOnFocusChangeListener(setViewTranslationCallback setX, setCacheColorHint setY) {
        this.setX = setX;
        this.setY = setY;
    }
}
