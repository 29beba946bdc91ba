/*
 * With these flags the output holds only letters, digits, '-' and '_', so it fits in a URL without
 * escaping.
 */
package app.tango.internal;

import android.util.Base64;

/**
 * Encodes bytes as URL-safe Base64 text without padding or line breaks.
 */
public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
