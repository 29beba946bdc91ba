package app.tango.protection;

import java.util.Collection;

/**
 * Casts to Collection, so non-collection arguments throw ClassCastException.
 */
final class CollectionFunction implements com.welrorel.protection.functional.setSelectedChildViewEnabled {
    public static final CollectionFunction INSTANCE = new CollectionFunction();

    public CollectionFunction() {
    }

    @Override
    public final Object setOnFocusChangeListener(Object list) {
        return CollectionSupport.fromCollection((Collection) list);
    }
}
