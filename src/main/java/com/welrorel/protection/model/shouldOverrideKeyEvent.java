/*
 * Instances can only be created inside the class, because the constructor is private. The one
 * shared constant keeps its stage name in setFilterTouchesWhenObscured.
 */
package com.welrorel.protection.model;

/**
 * A named stage of the token fetch.
 */
public final class shouldOverrideKeyEvent {
    public static final shouldOverrideKeyEvent shouldOverrideKeyEvent = new shouldOverrideKeyEvent("");

    public final String setFilterTouchesWhenObscured;

    private shouldOverrideKeyEvent(String setFilterTouchesWhenObscured) {
        this.setFilterTouchesWhenObscured = setFilterTouchesWhenObscured;
    }
}
