package app.tango.protection;

final class TextProcessorFunction implements com.welrorel.protection.functional.Transform {
    public static final TextProcessorFunction INSTANCE = new TextProcessorFunction();

    public TextProcessorFunction() {

    }

    @Override
    public final Object apply(Object o) {
        return TextProcessor.access$5300((String) o);
    }
}
