package app.tango.internal;

/**
 * The owner an event is dispatched to. No member is called on it here.
 */
public interface EventTarget {
}
