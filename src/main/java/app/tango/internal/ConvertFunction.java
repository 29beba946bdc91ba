/*
 * Transform that casts its argument to setLayoutDirection and returns
 * DirectionSerializer.fromDirection for it; INSTANCE is a shared stateless instance, and an
 * argument of another type throws ClassCastException.
 */
package app.tango.internal;

import com.welrorel.protection.functional.Transform;
import com.welrorel.protection.model.setLayoutDirection;

final class ConvertFunction implements Transform {
    public static final ConvertFunction INSTANCE = new ConvertFunction();

    public ConvertFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return DirectionSerializer.fromDirection((setLayoutDirection) obj);
    }
}
