/*
 * The private constructor and a throwing from mean no instance is ever created; load, typed to
 * give Maybe<PlatformInfo>, throws UnsupportedOperationException too.
 */
package app.tango.internal;

import android.content.Context;

import com.welrorel.protection.functional.Maybe;

/**
 * Stand-in: this part of the device checks is not in the repo, so it does nothing but fail.
 */
public final class PlatformInfo {
    private PlatformInfo() {
    }

    public static PlatformInfo from(Context context) {
        throw new UnsupportedOperationException();
    }

    public Maybe<PlatformInfo> load() {
        throw new UnsupportedOperationException();
    }
}
