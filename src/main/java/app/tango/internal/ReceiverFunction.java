package app.tango.internal;

final class ReceiverFunction implements com.welrorel.protection.functional.ThrowingFunction {
    /**
     * Shared instance; the class has no fields, so one instance serves every caller.
     */
    public static final ReceiverFunction INSTANCE = new ReceiverFunction();

    public ReceiverFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        // Casts the argument to Receiver and returns whatever ReceiverSupport.apply produces for
        // it; any other type fails with ClassCastException.
        return ReceiverSupport.apply((Receiver) obj);
    }
}
