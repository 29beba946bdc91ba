/*
 * Transform that casts its argument to String and returns Handlers.access$5500 applied to it;
 * INSTANCE is a shared instance.
 */
package app.tango.internal;

import com.welrorel.protection.functional.Transform;

final class StringHandlerFunction implements Transform {
    public static final StringHandlerFunction INSTANCE = new StringHandlerFunction();

    public StringHandlerFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return Handlers.access$5500((String) obj);
    }
}
