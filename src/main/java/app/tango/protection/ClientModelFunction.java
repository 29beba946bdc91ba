/*
 * Stateless Transform, shared through INSTANCE, that casts its argument to setOnLongClickListener
 * and returns ClientMappers.access$6100 applied to it.
 */
package app.tango.protection;

final class ClientModelFunction implements com.welrorel.protection.functional.Transform {
    public static final ClientModelFunction INSTANCE = new ClientModelFunction();

    public ClientModelFunction() {
    }

    @Override
    public final Object apply(Object model) {
        // Any other argument type throws ClassCastException here.
        return ClientMappers.access$6100((com.welrorel.protection.model.setOnLongClickListener) model);
    }
}
