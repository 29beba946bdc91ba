package app.tango.o;

import com.welrorel.protection.functional.Maybe;
import com.welrorel.protection.functional.ThrowingFunction;

/**
 * Function that passes its argument on to the {@link MappedSource} it was made for.
 */
final class DividerFunction
        implements ThrowingFunction {

    /**
     * The source that every argument is forwarded to.
     */
    private final MappedSource divider;

    public DividerFunction(MappedSource divider) {
        this.divider = divider;
    }


    @Override
    public final Object apply(Object initial) {
        // The argument is cast, so a value of any other type fails with ClassCastException.
        return MappedSource.access$5800(divider, (Maybe) initial);
    }


}
