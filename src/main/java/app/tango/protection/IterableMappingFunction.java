package app.tango.protection;

final class IterableMappingFunction implements com.welrorel.protection.functional.Transform {
    public static final IterableMappingFunction INSTANCE = new IterableMappingFunction();

    public IterableMappingFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return PayloadConverter.mapAll((Iterable) obj);
    }
}
