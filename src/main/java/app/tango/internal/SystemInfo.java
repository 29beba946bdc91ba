/*
 * Acts as both a ScopeProvider and a HandlerContext, yet getInstance throws before any instance
 * exists, and open throws UnsupportedOperationException for every shouldOverrideKeyEvent stage.
 */
package app.tango.internal;

import app.tango.protection.ScopeProvider;

import com.welrorel.protection.model.shouldOverrideKeyEvent;

/**
 * Stand-in: this part of the device checks is not in the repo, so it does nothing but fail.
 */
public final class SystemInfo implements ScopeProvider, HandlerContext {
    private SystemInfo() {
    }

    public static SystemInfo getInstance() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Scope open(shouldOverrideKeyEvent stage) {
        throw new UnsupportedOperationException();
    }
}
