/*
 * A checked exception that keeps the underlying failure, usually a JSONException from Receiver, as
 * its cause.
 */
package app.tango.protection;

/**
 * A value that could not be read from or written to a Receiver.
 */
public final class ReceiverException extends Exception {
    public ReceiverException(Throwable cause) {
        super(cause);
    }
}
