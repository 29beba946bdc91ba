/*
 * A ProtectionException whose details are always an empty Maybe, because its only constructor
 * passes Maybe.empty to the parent.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;

/**
 * The server could not be reached or its answer was stale; the app's web-view client catches it.
 */
public final class NetworkFailureException extends ProtectionException {
    public NetworkFailureException(Throwable cause, long reason) {
        super(cause, reason, Maybe.<Long>empty());
    }
}
