/*
 * Transform that casts its argument to Payload and returns the result of Handlers.access$6200 for
 * it; INSTANCE is a shared instance.
 */
package app.tango.internal;

import com.welrorel.protection.functional.Transform;

final class PayloadHandlerFunction implements Transform {
    public static final PayloadHandlerFunction INSTANCE = new PayloadHandlerFunction();

    public PayloadHandlerFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return Handlers.access$6200((Payload) obj);
    }
}
