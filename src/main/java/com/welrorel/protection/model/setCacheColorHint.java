/*
 * An immutable single-string holder. InitialResponse carries one as its setY field.
 */
package com.welrorel.protection.model;

public final class setCacheColorHint {
    public final String setNavigationOnClickListener;

    public setCacheColorHint(String setNavigationOnClickListener) {
        this.setNavigationOnClickListener = setNavigationOnClickListener;
    }
}
