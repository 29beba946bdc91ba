package app.tango.internal;

import com.welrorel.protection.functional.setSelectedChildViewEnabled;
import com.welrorel.protection.model.setLayoutDirection;

/**
 * This adapter casts its argument to setLayoutDirection. Any other type fails with a
 * ClassCastException.
 */
final class ConvertFunction implements setSelectedChildViewEnabled {
    public static final ConvertFunction INSTANCE = new ConvertFunction();

    public ConvertFunction() {
    }

    @Override
    public final Object setOnFocusChangeListener(Object obj) {
        return ModelConverter.convert((setLayoutDirection) obj);
    }
}
