/*
 * encrypt takes a KeyHolder and UnencryptedData and is typed to return EncodedData, but every call
 * throws UnsupportedOperationException and nothing here reads the key.
 */
package app.tango.internal;

import com.welrorel.protection.model.KeyHolder;
import com.welrorel.protection.model.UnencryptedData;

/**
 * Stand-in: the encryption scheme for the static key is not in the repo.
 */
public final class Encryptor {
    private Encryptor() {
    }

    public static EncodedData encrypt(KeyHolder key, UnencryptedData data) {
        throw new UnsupportedOperationException();
    }
}
