package app.tango.internal;

/**
 * A payload handed to Handlers. No member is called on it here.
 */
public interface Payload {
}
