/*
 * Exception subtype of BaseException, created with or without a message.
 */
package app.tango.internal;

public class ProtectionException extends BaseException {
    public ProtectionException(String message) {
        super(message);
    }

    public ProtectionException() {
    }
}
