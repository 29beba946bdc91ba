/*
 * Checked exception with a message only; KeyParser.parse declares and throws it.
 */
package app.tango.internal;

public final class KeyFormatException extends Exception {
    public KeyFormatException(String message) {
        super(message);
    }
}
