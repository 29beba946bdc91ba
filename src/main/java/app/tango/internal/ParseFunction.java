package app.tango.internal;

import com.welrorel.protection.functional.setSelectedChildViewEnabled;

/**
 * This adapter casts its argument to String before parsing. A non-String argument throws a
 * ClassCastException.
 */
final class ParseFunction implements setSelectedChildViewEnabled {
    public static final ParseFunction INSTANCE = new ParseFunction();

    public ParseFunction() {
    }

    @Override
    public final Object setOnFocusChangeListener(Object obj) {
        return ModelFactory.parse((String) obj);
    }
}
