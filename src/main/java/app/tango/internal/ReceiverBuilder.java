package app.tango.internal;

/**
 * A record under construction, filled by ReceiverHelpers. No member is called on it here.
 */
public interface ReceiverBuilder {
}
