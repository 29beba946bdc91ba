/*
 * An immutable record of three strings and one int, with each constructor argument mapped to the
 * field of the same name. The int is the third argument, and the order matters because the three
 * strings share a type.
 */
package com.welrorel.protection.model;

/**
 * One stop, serialized by StopSerializer.
 */
public final class stop {
    public final String setOnFocusChangeListener;
    public final String onPageCommitVisible;
    public final int setNavigationOnClickListener;
    public final String setX;

    public stop(String setOnFocusChangeListener, String onPageCommitVisible, int setNavigationOnClickListener, String setX) {
        this.setOnFocusChangeListener = setOnFocusChangeListener;
        this.onPageCommitVisible = onPageCommitVisible;
        this.setNavigationOnClickListener = setNavigationOnClickListener;
        this.setX = setX;
    }
}
