/*
 * An immutable single-string holder. The model findResources keeps one as its setY field.
 */
package com.welrorel.protection.model;

public final class setX {
    public final String setNavigationOnClickListener;

    public setX(String setNavigationOnClickListener) {
        this.setNavigationOnClickListener = setNavigationOnClickListener;
    }
}
