/*
 * Extends InputBufferException, so a catch for InputBufferException also catches this one.
 */
package app.tango.crypto;

/**
 * The output buffer is too short for the result.
 */
public class OutputBufferException extends InputBufferException {
    public OutputBufferException(String message) {
        super(message);
    }
}
