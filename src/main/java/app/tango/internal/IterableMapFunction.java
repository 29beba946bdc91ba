/*
 * Stateless Transform, shared through INSTANCE, that casts its argument to an Iterable and returns
 * IterableValues.fromIterable of it.
 */
package app.tango.internal;

final class IterableMapFunction implements com.welrorel.protection.functional.Transform {
    public static final IterableMapFunction INSTANCE = new IterableMapFunction();

    public IterableMapFunction() {
    }

    @Override // com.welrorel.protection.functional.Transform
    public final Object apply(Object obj) {
        return IterableValues.fromIterable((Iterable) obj);
    }
}
