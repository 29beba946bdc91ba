/*
 * Stateless Transform, shared through INSTANCE, that treats its argument as a Collection and
 * returns what RequestBuilder.buildFrom builds from it.
 */
package app.tango.protection;

import java.util.Collection;

final class CollectionFunction implements com.welrorel.protection.functional.Transform {
    public static final CollectionFunction INSTANCE = new CollectionFunction();

    public CollectionFunction() {
    }

    @Override
    public final Object apply(Object list) {
        // An argument that is not a Collection throws ClassCastException before buildFrom runs.
        return RequestBuilder.buildFrom((Collection) list);
    }
}
