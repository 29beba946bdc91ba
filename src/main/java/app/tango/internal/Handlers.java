/*
 * Two package-private statics, access$6200 for a Payload and access$5500 for a string, each throw
 * UnsupportedOperationException whatever the argument.
 */
package app.tango.internal;

/**
 * Stand-in: the payload handling is not in the repo, so its accessors do nothing but fail.
 */
final class Handlers {
    private Handlers() {
    }

    static Object access$6200(Payload payload) { throw new UnsupportedOperationException(); }

    static Object access$5500(String text) { throw new UnsupportedOperationException(); }
}
