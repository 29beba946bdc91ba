/*
 * Unchecked, so callers need not declare it; OutputBufferException extends it.
 */
package app.tango.crypto;

/**
 * The input is too short for the requested length.
 */
public class InputBufferException extends RuntimeException {
    public InputBufferException(String message) {
        super(message);
    }
}
