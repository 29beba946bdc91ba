/*
 * Transform that holds two ints fixed at construction and passes them to ModelFactory.create along
 * with its argument cast to setChildDivider; an argument of another type makes the cast throw
 * ClassCastException.
 */
package app.tango.internal;

import com.welrorel.protection.functional.Transform;
import com.welrorel.protection.model.setChildDivider;

final class CreateFunction implements Transform {
    private final int firstValue;
    private final int secondValue;

    public CreateFunction(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object apply(Object obj) {
        return ModelFactory.create(this.firstValue, this.secondValue, (setChildDivider) obj);
    }
}
