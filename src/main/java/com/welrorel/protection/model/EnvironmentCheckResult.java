/*
 * Holds three Deferred values, one per check, each a Result of a Boolean or an Exception, so a
 * failed check is kept in its own Deferred rather than thrown. FirstCheckTask and ThirdCheckTask
 * each take a Deferred of this same type.
 */
package com.welrorel.protection.model;

import app.tango.support.Deferred;

import com.welrorel.protection.functional.Result;

/**
 * The three environment checks, each completed by its own task.
 */
public final class EnvironmentCheckResult {
    public final Deferred<Result<Boolean, Exception>> first;
    public final Deferred<Result<Boolean, Exception>> second;
    public final Deferred<Result<Boolean, Exception>> third;

    public EnvironmentCheckResult(Deferred<Result<Boolean, Exception>> first, Deferred<Result<Boolean, Exception>> second,
            Deferred<Result<Boolean, Exception>> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
