/*
 * A Runnable that, when a thread or executor runs it, passes its EnvironmentChecker and Deferred
 * result to EnvironmentChecker.access$5100, so that work can happen off the caller's thread. The
 * task keeps no state beyond those two references.
 */
package com.welrorel.protection.android;

import app.tango.support.Deferred;

import com.welrorel.protection.functional.Result;

final class FirstCheckTask implements Runnable {

    private final EnvironmentChecker owner;
    private final Deferred<Result<Boolean, Exception>> result;

    public FirstCheckTask(final EnvironmentChecker owner, final Deferred<Result<Boolean, Exception>> result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        EnvironmentChecker.access$5100(owner, result);
    }
}
