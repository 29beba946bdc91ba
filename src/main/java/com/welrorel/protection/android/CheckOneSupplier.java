/*
 * Wraps a Context so that EnvironmentChecker.checkFirst can run later through the ThrowingSupplier
 * interface. Each get call runs the check again on the stored Context.
 */
package com.welrorel.protection.android;

import android.content.Context;

import com.welrorel.protection.functional.ThrowingSupplier;

final class CheckOneSupplier implements ThrowingSupplier {
    private final Context context;

    public CheckOneSupplier(final Context context) {
        this.context = context;
    }

    @Override
    public final Object get() throws Exception {
        return EnvironmentChecker.checkFirst(this.context);
    }
}
