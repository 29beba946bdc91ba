/*
 * Package-private static access$5200 takes an EventTarget and an Event and throws
 * UnsupportedOperationException every time.
 */
package app.tango.internal;

/**
 * Stand-in: the event dispatch is not in the repo, so its accessor does nothing but fail.
 */
final class EventDispatcher {
    private EventDispatcher() {
    }

    static void access$5200(EventTarget target, Event event) { throw new UnsupportedOperationException(); }
}
