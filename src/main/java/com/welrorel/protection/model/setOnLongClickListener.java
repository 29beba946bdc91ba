/*
 * An immutable one-string holder. Token keeps an optional one in its setNavigationOnClickListener
 * field.
 */
package com.welrorel.protection.model;

public final class setOnLongClickListener {
    public final String setNavigationOnClickListener;

    public setOnLongClickListener(String setNavigationOnClickListener) {
        this.setNavigationOnClickListener = setNavigationOnClickListener;
    }
}
