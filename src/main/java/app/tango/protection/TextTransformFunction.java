package app.tango.protection;

final class TextTransformFunction implements com.welrorel.protection.functional.setSelectedChildViewEnabled {
    public static final TextTransformFunction INSTANCE = new TextTransformFunction();

    public TextTransformFunction() {

    }

    @Override
    public final Object setOnFocusChangeListener(Object o) {
        return TextTransforms.transform((String) o);
    }
}
