/*
 * Package-private access$5200 takes a ReceiverBuilder and text and throws
 * UnsupportedOperationException without touching the builder.
 */
package app.tango.internal;

/**
 * Stand-in: the receiver building is not in the repo, so its accessor does nothing but fail.
 */
final class ReceiverHelpers {
    private ReceiverHelpers() {
    }

    static void access$5200(ReceiverBuilder builder, String text) { throw new UnsupportedOperationException(); }
}
