/*
 * An immutable triple of an optional value, a plain Object and an int, each stored exactly as the
 * constructor receives it.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;

public final class setLayoutDirection {
    public final Maybe setX;
    public final Object setY;
    public final int setOnFocusChangeListener;

    public setLayoutDirection(Maybe setX, Object setY, int setOnFocusChangeListener) {
        this.setX = setX;
        this.setY = setY;
        this.setOnFocusChangeListener = setOnFocusChangeListener;
    }
}
