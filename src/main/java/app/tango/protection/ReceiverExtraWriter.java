/*
 * Adapts the untyped functional Receiver: each object is cast to ProtectionConfig and passed with
 * the held ReceiverBuilder to ReceiverWriter.access$5300.
 */
package app.tango.protection;

final class ReceiverExtraWriter implements com.welrorel.protection.functional.Receiver {
    private final ReceiverBuilder builder;

    public ReceiverExtraWriter(ReceiverBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        ReceiverWriter.access$5300(this.builder, (com.welrorel.protection.model.ProtectionConfig) obj);
    }
}
