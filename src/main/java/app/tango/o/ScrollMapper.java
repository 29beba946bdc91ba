package app.tango.o;

/**
 * Singleton adapter that casts its input to String and passes it to StringConverter.
 */
final class ScrollMapper implements com.welrorel.protection.functional.setSelectedChildViewEnabled {
    public static final ScrollMapper INSTANCE = new ScrollMapper();

    public ScrollMapper() {
    }

    @Override // com.welrorel.protection.functional.setSelectedChildViewEnabled
    public final Object setOnFocusChangeListener(Object obj) {
        return StringConverter.access$5300((String) obj);
    }
}
