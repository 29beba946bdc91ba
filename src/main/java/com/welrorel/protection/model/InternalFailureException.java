/*
 * A ProtectionException subclass whose two-argument constructor sets details to an empty Maybe.
 * Only the three-argument form carries details.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.Maybe;

public final class InternalFailureException extends ProtectionException {
    public InternalFailureException(Throwable cause, long reason, Maybe<Long> details) {
        super(cause, reason, details);
    }

    public InternalFailureException(Throwable cause, long reason) {
        this(cause, reason, Maybe.<Long>empty());
    }
}
