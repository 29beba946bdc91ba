/*
 * An immutable holder of a single string, carried as the optional third part of the model
 * findResources.
 */
package com.welrorel.protection.model;

public final class ProtectionConfig {
    public final String setNavigationOnClickListener;

    public ProtectionConfig(String setNavigationOnClickListener) {
        this.setNavigationOnClickListener = setNavigationOnClickListener;
    }
}
