/*
 * current always throws UnsupportedOperationException, and the constructor is private, so this
 * code never yields an Environment.
 */
package app.tango.protection;

/**
 * Stand-in: this part of the device checks is not in the repo, so it does nothing but fail.
 */
public final class Environment {
    private Environment() {
    }

    public static Environment current() {
        throw new UnsupportedOperationException();
    }
}
