/*
 * apply takes a Receiver, is typed to return Object, and throws UnsupportedOperationException on
 * every call.
 */
package app.tango.internal;

/**
 * Stand-in: the receiver conversion is not in the repo, so its accessor does nothing but fail.
 */
final class ReceiverSupport {
    private ReceiverSupport() {
    }

    static Object apply(Receiver receiver) { throw new UnsupportedOperationException(); }
}
