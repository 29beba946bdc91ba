/*
 * Unchecked exception with an optional message, thrown without any throws declaration.
 */
package app.tango.protection;

public class ProtectionRuntimeException extends RuntimeException {
    public ProtectionRuntimeException() {
    }

    public ProtectionRuntimeException(String message) {
        super(message);
    }
}
