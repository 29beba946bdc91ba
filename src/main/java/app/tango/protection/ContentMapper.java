package app.tango.protection;

/**
 * Singleton adapter that casts its input and passes it to PayloadConverter's access method.
 */
final class ContentMapper implements com.welrorel.protection.functional.Transform {
    public static final ContentMapper INSTANCE = new ContentMapper();

    public ContentMapper() {
    }

    @Override // com.welrorel.protection.functional.Transform
    public final Object apply(Object obj) {
        // An argument of another type throws ClassCastException.
        return PayloadConverter.access$5200((com.welrorel.protection.model.getSystemResourceAsStream) obj);
    }
}
