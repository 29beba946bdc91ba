/*
 * Stateless Transform that casts its argument to setLayoutDirection and returns
 * ValueMappers.access$6800 applied to it.
 */
package app.tango.protection;

final class ValueModelFunction implements com.welrorel.protection.functional.Transform {
    public static final ValueModelFunction INSTANCE = new ValueModelFunction();

    public ValueModelFunction() {
    }

    @Override
    public final Object apply(Object model) {
        return ValueMappers.access$6800((com.welrorel.protection.model.setLayoutDirection) model);
    }
}
