package app.tango.internal;

/**
 * A record read by ReceiverSupport. No member is called on it here.
 */
public interface Receiver {
}
