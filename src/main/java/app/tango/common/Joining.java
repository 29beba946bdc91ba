/*
 * combine always throws UnsupportedOperationException, whatever the iterable, so no result is ever
 * returned.
 */
package app.tango.common;

/**
 * Stand-in: the joining of the account names is not in the repo, so it does nothing but fail.
 */
public final class Joining {
    private Joining() {
    }

    public static Object combine(Iterable items) { throw new UnsupportedOperationException(); }
}
