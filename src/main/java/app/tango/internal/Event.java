package app.tango.internal;

/**
 * An event handed to EventDispatcher. No member is called on it here.
 */
public interface Event {
}
