package app.tango.protection;

/**
 * A payload built by PayloadBuilder. No member is called on it here.
 */
public interface Payload {
}
