/*
 * Adapts a ReceiverBuilder to the Receiver interface: each accepted object is cast to String and
 * handed, with the builder, to ReceiverHelpers.access$5200.
 */
package app.tango.internal;

final class BuilderStringReceiver implements com.welrorel.protection.functional.Receiver {
    private final ReceiverBuilder target;

    public BuilderStringReceiver(ReceiverBuilder target) {
        this.target = target;
    }

    @Override // com.welrorel.protection.functional.Receiver
    public final void accept(Object obj) {
        ReceiverHelpers.access$5200(this.target, (String) obj);
    }
}
