package app.tango.internal;

import com.welrorel.protection.functional.setSelectedChildViewEnabled;

/**
 * This adapter casts its argument to Payload and forwards it to Handlers.access$6200.
 */
final class PayloadHandlerFunction implements setSelectedChildViewEnabled {
    public static final PayloadHandlerFunction INSTANCE = new PayloadHandlerFunction();

    public PayloadHandlerFunction() {
    }

    @Override
    public final Object setOnFocusChangeListener(Object obj) {
        return Handlers.access$6200((Payload) obj);
    }
}
