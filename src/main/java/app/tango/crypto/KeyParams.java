/*
 * getKey returns the stored copy itself; a null key makes the constructor throw
 * NullPointerException.
 */
package app.tango.crypto;

/**
 * A key for a cipher; the bytes are copied in.
 */
public class KeyParams implements CipherParams {
    private final byte[] key;

    public KeyParams(byte[] key) {
        this.key = key.clone();
    }

    public byte[] getKey() {
        return key;
    }
}
