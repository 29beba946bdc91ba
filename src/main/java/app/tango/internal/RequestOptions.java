/*
 * create is typed to return a Combiner from setCacheColorHint and Session to a byte array, and
 * throws UnsupportedOperationException on every call.
 */
package app.tango.internal;

import com.welrorel.protection.functional.Combiner;
import com.welrorel.protection.model.Session;
import com.welrorel.protection.model.setCacheColorHint;

/**
 * Stand-in: this part of the device checks is not in the repo, so it does nothing but fail.
 */
public final class RequestOptions {
    private RequestOptions() {
    }

    public static Combiner<setCacheColorHint, Session, byte[]> create() {
        throw new UnsupportedOperationException();
    }
}
