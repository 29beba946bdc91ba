/*
 * The constructor stores the String form of the text, so later edits to a mutable CharSequence
 * such as a StringBuilder do not change this field.
 */
package com.welrorel.protection.model;

/**
 * Text made from a value of type T (the encoded request body or query value).
 */
public final class setTextAlignment<T> {
    public final String setNavigationOnClickListener;

    public setTextAlignment(CharSequence text) {
        this.setNavigationOnClickListener = text.toString();
    }
}
