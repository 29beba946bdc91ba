package app.tango.protection;

/**
 * Adapts the functional Receiver: each object is cast to PlainRecord and passed with the builder
 * to ReceiverWriter.access$5200.
 */
final class ReceiverOptionWriter implements com.welrorel.protection.functional.Receiver {
    private final ReceiverBuilder builder;

    public ReceiverOptionWriter(ReceiverBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        ReceiverWriter.access$5200(this.builder, (PlainRecord) obj);
    }
}
