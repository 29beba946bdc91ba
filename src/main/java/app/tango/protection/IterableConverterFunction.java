package app.tango.protection;

/**
 * Adapts Iterable mapping to the Transform interface: apply casts its argument to Iterable and
 * returns PayloadConverter.mapAll of it.
 */
final class IterableConverterFunction implements com.welrorel.protection.functional.Transform {
    public static final IterableConverterFunction INSTANCE = new IterableConverterFunction();

    public IterableConverterFunction() {
    }

    @Override // com.welrorel.protection.functional.Transform
    public final Object apply(Object obj) {
        return PayloadConverter.mapAll((Iterable) obj);
    }
}
