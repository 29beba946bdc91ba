/*
 * Stateless Transform, shared through INSTANCE, that casts its argument to a Collection and
 * returns CollectionValues.fromCollection of it.
 */
package app.tango.internal;

import java.util.Collection;

final class CollectionMapFunction implements com.welrorel.protection.functional.Transform {
    public static final CollectionMapFunction INSTANCE = new CollectionMapFunction();

    public CollectionMapFunction() {
    }

    @Override // com.welrorel.protection.functional.Transform
    public final Object apply(Object obj) {
        return CollectionValues.fromCollection((Collection) obj);
    }
}
