/*
 * A helper with a private constructor that holds factories for Timed results.
 */
package com.welrorel.protection.model;

import com.welrorel.protection.functional.Result;

public final class setSmoothScrollbarEnabled {
    private setSmoothScrollbarEnabled() {
    }

    /**
     * A failed fetch, timed when it failed and valid for no time.
     */
    public static <T> Timed<Result<T, ProtectionException>> setY(ProtectionException error) {
        // With a validity of 0, timeLeft(now) equals reason minus now, which is never positive
        // once now reaches reason. For example, reason 5000 and now 5000 give 0, so the result is
        // already stale.
        return new Timed<>(Result.<T, ProtectionException>failure(error), error.reason, 0L);
    }
}
