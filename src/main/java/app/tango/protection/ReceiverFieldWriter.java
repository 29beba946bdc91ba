package app.tango.protection;

/**
 * Adapts the functional Receiver: each accepted object is cast to RawRecord and forwarded with the
 * builder to ReceiverWriter.access$5100.
 */
final class ReceiverFieldWriter implements com.welrorel.protection.functional.Receiver {
    private final ReceiverBuilder builder;

    public ReceiverFieldWriter(ReceiverBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        ReceiverWriter.access$5100(this.builder, (RawRecord) obj);
    }
}
