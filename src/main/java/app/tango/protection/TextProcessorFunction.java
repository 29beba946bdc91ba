package app.tango.protection;

final class TextProcessorFunction implements com.welrorel.protection.functional.setSelectedChildViewEnabled {
    public static final TextProcessorFunction INSTANCE = new TextProcessorFunction();

    public TextProcessorFunction() {

    }

    @Override
    public final Object setOnFocusChangeListener(Object o) {
        return TextProcessor.access$5300((String) o);
    }
}
