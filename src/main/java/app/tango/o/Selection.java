/*
 * Package-private access$6100 takes a boxed Integer, null allowed, and throws
 * UnsupportedOperationException.
 */
package app.tango.o;

/**
 * Stand-in: the selection lookup is not in the repo, so its accessor does nothing but fail.
 */
final class Selection {
    private Selection() {
    }

    static Object access$6100(Integer index) { throw new UnsupportedOperationException(); }
}
