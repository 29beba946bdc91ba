/*
 * Defers EnvironmentChecker.access$5300 on a held Context behind ThrowingSupplier. Nothing is
 * cached, so each get call repeats the call and lets its exceptions pass out.
 */
package com.welrorel.protection.android;

import android.content.Context;

import com.welrorel.protection.functional.ThrowingSupplier;

final class CheckThreeSupplier implements ThrowingSupplier {
    private final Context context;

    public CheckThreeSupplier(final Context context) {
        this.context = context;
    }

    @Override
    public final Object get() throws Exception {
        return EnvironmentChecker.access$5300(this.context);
    }
}
