package app.tango.protection;

/**
 * Data forwarded to a CallbackTarget. No member is called on it here.
 */
public interface ReceivedData {
}
