/*
 * Its one static accessor takes a CallbackTarget and ReceivedData and always throws
 * UnsupportedOperationException.
 */
package app.tango.protection;

/**
 * Stand-in: the callback bridge is not in the repo, so its accessor does nothing but fail.
 */
final class CallbackBridge {
    private CallbackBridge() {
    }

    static void access$5100(CallbackTarget target, ReceivedData data) { throw new UnsupportedOperationException(); }
}
