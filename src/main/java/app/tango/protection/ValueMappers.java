/*
 * Holds three static accessors, taking a Long, a String and a setLayoutDirection; each always
 * throws UnsupportedOperationException.
 */
package app.tango.protection;

import com.welrorel.protection.model.setLayoutDirection;

/**
 * Stand-in: the value mapping is not in the repo, so its accessors do nothing but fail.
 */
final class ValueMappers {
    private ValueMappers() {
    }

    static Object access$6200(Long value) { throw new UnsupportedOperationException(); }

    static Object fromString(String text) { throw new UnsupportedOperationException(); }

    static Object access$6800(setLayoutDirection direction) { throw new UnsupportedOperationException(); }
}
