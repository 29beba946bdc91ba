/*
 * Adapts SharedValue.Refresher to Transform: each value is cast to Timed and passed to
 * refresher.claim, whose result is returned, and a value of any other type throws
 * ClassCastException.
 */
package app.tango.o;

import com.welrorel.protection.functional.Transform;
import com.welrorel.protection.model.Timed;

final class ValidityCheck implements Transform {
    private final SharedValue.Refresher refresher;

    ValidityCheck(SharedValue.Refresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public final Object apply(Object value) {
        return refresher.claim((Timed) value);
    }
}
