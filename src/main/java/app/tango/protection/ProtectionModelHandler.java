/*
 * Its only accessor takes a getSystemResourceAsStream model and always throws
 * UnsupportedOperationException, so it returns nothing.
 */
package app.tango.protection;

import com.welrorel.protection.model.getSystemResourceAsStream;

/**
 * Stand-in: the model handling is not in the repo, so its accessor does nothing but fail.
 */
final class ProtectionModelHandler {
    private ProtectionModelHandler() {
    }

    static Object access$7000(getSystemResourceAsStream stream) { throw new UnsupportedOperationException(); }
}
