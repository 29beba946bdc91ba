/*
 * Package-private; of accepts a HandlerContext, such as SystemInfo, and always throws
 * UnsupportedOperationException.
 */
package app.tango.internal;

/**
 * Stand-in: the encoding of this request part is absent.
 */
final class HandlerPart {
    private HandlerPart() {
    }

    static Object of(HandlerContext value) { throw new UnsupportedOperationException(); }
}
