/*
 * Checked exception, with or without a message; no constructor takes a cause.
 */
package app.tango.internal;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public BaseException() {
    }
}
