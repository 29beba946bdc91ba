package app.tango.protection;

/**
 * Casts the argument to Long, so any other type throws ClassCastException.
 */
final class LongValueFunction implements com.welrorel.protection.functional.setSelectedChildViewEnabled {
    public static final LongValueFunction INSTANCE = new LongValueFunction();

    public LongValueFunction() {
    }

    @Override
    public final Object setOnFocusChangeListener(Object obj) {
        return ValueMappers.access$6200((Long) obj);
    }
}
