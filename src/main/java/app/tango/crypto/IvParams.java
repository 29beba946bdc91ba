/*
 * Nests CipherParams: the wrapped parameters are kept by reference, while getIv returns the
 * internal copy itself, so changes to that array show in later calls; a null iv makes the
 * constructor throw NullPointerException.
 */
package app.tango.crypto;

/**
 * Wraps other parameters together with an iv; the iv bytes are copied in.
 */
public class IvParams implements CipherParams {
    private final CipherParams parameters;
    private final byte[] iv;

    public IvParams(CipherParams parameters, byte[] iv) {
        this.parameters = parameters;
        this.iv = iv.clone();
    }

    public byte[] getIv() {
        return iv;
    }

    public CipherParams getParameters() {
        return parameters;
    }
}
