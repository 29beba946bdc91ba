/*
 * Unchecked exception carrying only a message; nothing in this class sets a cause.
 */
package app.tango.crypto;

/**
 * More bytes were asked for than the keystream of one key and nonce can give.
 */
public class KeystreamLimitException extends RuntimeException {
    public KeystreamLimitException(String message) {
        super(message);
    }
}
