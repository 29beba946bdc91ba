/*
 * encode takes a Token, is typed to return EncodedData, and throws UnsupportedOperationException
 * every time.
 */
package app.tango.internal;

import com.welrorel.protection.model.Token;

/**
 * Stand-in: the stored-token format is not in the repo.
 */
public final class TokenEncoder {
    private TokenEncoder() {
    }

    public static EncodedData encode(Token token) {
        throw new UnsupportedOperationException();
    }
}
