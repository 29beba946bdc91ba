package app.tango.protection;

final class TextTransformFunction implements com.welrorel.protection.functional.Transform {
    public static final TextTransformFunction INSTANCE = new TextTransformFunction();

    public TextTransformFunction() {

    }

    @Override
    public final Object apply(Object o) {
        return TextTransforms.transform((String) o);
    }
}
