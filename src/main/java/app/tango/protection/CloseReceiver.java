package app.tango.protection;

final class CloseReceiver implements com.welrorel.protection.functional.Receiver {
    public static final CloseReceiver INSTANCE = new CloseReceiver();

    public CloseReceiver() {
    }

    @Override // com.welrorel.protection.functional.Receiver
    public final void accept(Object obj) {
        ResourceHandler.handle((Resource) obj);
    }
}
