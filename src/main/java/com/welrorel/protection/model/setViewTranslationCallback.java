/*
 * An immutable single-string holder. InitialResponse and the model findResources both carry one as
 * their setX field.
 */
package com.welrorel.protection.model;

public final class setViewTranslationCallback {
    public final String setNavigationOnClickListener;

    public setViewTranslationCallback(String setNavigationOnClickListener) {
        this.setNavigationOnClickListener = setNavigationOnClickListener;
    }
}
