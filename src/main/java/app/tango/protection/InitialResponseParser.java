package app.tango.protection;

import com.welrorel.protection.functional.ThrowingFunction;
import com.welrorel.protection.model.setOnFocusChangeListener;

/**
 * Stand-in: the response's field names are hidden and its JSON layer is absent, so nothing is parsed.
 */
final class InitialResponseParser implements ThrowingFunction<TextBody, setOnFocusChangeListener, ResponseFormatException> {
    static final InitialResponseParser INSTANCE = new InitialResponseParser();

    @Override
    public setOnFocusChangeListener apply(TextBody body) throws ResponseFormatException {
        throw new UnsupportedOperationException();
    }
}
