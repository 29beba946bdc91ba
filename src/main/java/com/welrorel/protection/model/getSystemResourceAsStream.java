/*
 * An immutable holder of one string, set at construction and exposed as a public final field.
 */
package com.welrorel.protection.model;

public final class getSystemResourceAsStream {
    public final String setNavigationOnClickListener;

    public getSystemResourceAsStream(String setNavigationOnClickListener) {
        this.setNavigationOnClickListener = setNavigationOnClickListener;
    }
}
