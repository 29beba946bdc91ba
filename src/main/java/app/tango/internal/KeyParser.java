/*
 * parse throws the checked KeyFormatException for every EncodedData, so callers always take their
 * catch path.
 */
package app.tango.internal;

/**
 * Stand-in: the key format is not in the repo, so no key is parsed.
 */
public final class KeyParser {
    private KeyParser() {
    }

    public static Object parse(EncodedData data) throws KeyFormatException {
        throw new KeyFormatException("key format absent");
    }
}
