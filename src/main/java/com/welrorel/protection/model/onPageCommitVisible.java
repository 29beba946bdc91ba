/*
 * An immutable bundle built in a single constructor call. The boolean array supplies the first
 * eight fields by position, and the other twelve arguments map one to one onto fields of the same
 * name. Most optional parts are Maybe, while setZ and setAdapter are plain Objects and
 * setChildDivider is a plain int.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;

/**
 * The values packed by PayloadConverter: eight flags, optional parts and plain values.
 */
public final class onPageCommitVisible {
    public final boolean setNavigationOnClickListener;
    public final boolean setOnFocusChangeListener;
    public final boolean setX;
    public final boolean setOnDragListener;
    public final boolean setOnLongClickListener;
    public final boolean setAlwaysDrawnWithCacheEnabled;
    public final boolean onPageCommitVisible;
    public final boolean setY;
    public final Maybe<Token> setSmoothScrollbarEnabled;
    public final Maybe<Iterable> setLayoutAnimation;
    public final Maybe setTextAlignment;
    public final int setChildDivider;
    public final Maybe InternalFailureException;
    public final Object setZ;
    public final Maybe isDaemon;
    public final Maybe setLayoutDirection;
    public final Maybe setCacheColorHint;
    public final Maybe findResources;
    public final Maybe setViewTranslationCallback;
    public final Object setAdapter;

    /**
     * flags must hold at least eight entries, because a shorter array throws
     * ArrayIndexOutOfBoundsException and a null one throws NullPointerException. Any entries past
     * index 7 are ignored.
     */
    public onPageCommitVisible(boolean[] flags, Maybe<Token> setSmoothScrollbarEnabled, Maybe<Iterable> setLayoutAnimation,
            Maybe setTextAlignment, int setChildDivider, Maybe InternalFailureException, Object setZ, Maybe isDaemon,
            Maybe setLayoutDirection, Maybe setCacheColorHint, Maybe findResources, Maybe setViewTranslationCallback, Object setAdapter) {
        // Position decides the field: flags[0] goes to setNavigationOnClickListener and flags[7]
        // to setY. For example, an array of true followed by seven false sets only
        // setNavigationOnClickListener, and reordering the array reassigns every flag.
        this.setNavigationOnClickListener = flags[0];
        this.setOnFocusChangeListener = flags[1];
        this.setX = flags[2];
        this.setOnDragListener = flags[3];
        this.setOnLongClickListener = flags[4];
        this.setAlwaysDrawnWithCacheEnabled = flags[5];
        this.onPageCommitVisible = flags[6];
        this.setY = flags[7];
        this.setSmoothScrollbarEnabled = setSmoothScrollbarEnabled;
        this.setLayoutAnimation = setLayoutAnimation;
        this.setTextAlignment = setTextAlignment;
        this.setChildDivider = setChildDivider;
        this.InternalFailureException = InternalFailureException;
        this.setZ = setZ;
        this.isDaemon = isDaemon;
        this.setLayoutDirection = setLayoutDirection;
        this.setCacheColorHint = setCacheColorHint;
        this.findResources = findResources;
        this.setViewTranslationCallback = setViewTranslationCallback;
        this.setAdapter = setAdapter;
    }
}
