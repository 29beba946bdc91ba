/*
 * A checked exception that keeps its cause plus two final fields. setSmoothScrollbarEnabled.setY
 * reads reason as the time of a failed Timed result and gives that result a validity of zero.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;

/**
 * A failed token fetch: when it failed (reason, on the library clock) and, if the server said so,
 * how long to wait before the next try (details, in milliseconds).
 */
public class ProtectionException extends Exception {
    public final long reason;
    public final Maybe<Long> details;

    public ProtectionException(Throwable cause, long reason, Maybe<Long> details) {
        super(cause);
        this.reason = reason;
        this.details = details;
    }
}
