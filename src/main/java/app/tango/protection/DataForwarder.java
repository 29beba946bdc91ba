package app.tango.protection;

final class DataForwarder implements com.welrorel.protection.functional.Receiver {
    private final CallbackTarget target;

    public DataForwarder(CallbackTarget target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        CallbackBridge.access$5100(this.target, (ReceivedData) obj);
    }
}
