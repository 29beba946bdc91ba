/*
 * Adapts the untyped functional Receiver: each accepted object is cast to setOnLongClickListener
 * and passed with the held RecordBuilder to StringDecryptor.appendTo.
 */
package app.tango.protection;

final class BuilderConsumer implements com.welrorel.protection.functional.Receiver {
    private final RecordBuilder builder;

    public BuilderConsumer(RecordBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void accept(Object obj) {
        // An argument of any other type fails here with ClassCastException.
        StringDecryptor.appendTo(this.builder, (com.welrorel.protection.model.setOnLongClickListener) obj);
    }
}
