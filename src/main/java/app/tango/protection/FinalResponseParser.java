package app.tango.protection;

import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.model.ProtectionException;
import com.welrorel.protection.model.Token;

/**
 * Stand-in: the response's field names are hidden and its JSON layer is absent, so nothing is parsed.
 */
final class FinalResponseParser implements ThrowingFunction<TextBody, Token, ProtectionException> {
    static final FinalResponseParser INSTANCE = new FinalResponseParser();

    @Override
    public Token apply(TextBody body) throws ProtectionException {
        throw new UnsupportedOperationException();
    }
}
