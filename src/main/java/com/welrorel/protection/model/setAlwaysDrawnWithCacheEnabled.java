/*
 * An immutable bundle whose constructor copies each argument into the field of the same name. The
 * order is two ints, three booleans, an Object, a String-to-String Map, an optional Collection, a
 * Maybe and a final Object.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;

import java.util.Collection;
import java.util.Map;

/**
 * The values packed by RequestBuilder.
 */
public final class setAlwaysDrawnWithCacheEnabled {
    public final int setY;
    public final int setX;
    public final boolean setNavigationOnClickListener;
    public final boolean onPageCommitVisible;
    public final boolean setOnFocusChangeListener;
    public final Object setLayoutAnimation;
    public final Map<String, String> setOnLongClickListener;
    public final Maybe<Collection> setTextAlignment;
    public final Maybe setAlwaysDrawnWithCacheEnabled;
    public final Object setOnDragListener;

    /**
     * setY comes before setX, and the three booleans share a type, so swapped arguments still
     * compile. Callers must keep exactly this order.
     */
    public setAlwaysDrawnWithCacheEnabled(int setY, int setX, boolean setNavigationOnClickListener, boolean onPageCommitVisible,
            boolean setOnFocusChangeListener, Object setLayoutAnimation, Map<String, String> setOnLongClickListener,
            Maybe<Collection> setTextAlignment, Maybe setAlwaysDrawnWithCacheEnabled, Object setOnDragListener) {
        this.setY = setY;
        this.setX = setX;
        this.setNavigationOnClickListener = setNavigationOnClickListener;
        this.onPageCommitVisible = onPageCommitVisible;
        this.setOnFocusChangeListener = setOnFocusChangeListener;
        this.setLayoutAnimation = setLayoutAnimation;
        // The Map is stored by reference, so later changes to the caller's map show through this
        // field.
        this.setOnLongClickListener = setOnLongClickListener;
        this.setTextAlignment = setTextAlignment;
        this.setAlwaysDrawnWithCacheEnabled = setAlwaysDrawnWithCacheEnabled;
        this.setOnDragListener = setOnDragListener;
    }
}
