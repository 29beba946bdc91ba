package app.tango.protection;

final class AssertionListener implements com.welrorel.protection.functional.Receiver {
    private final RecordBuilder target;

    public AssertionListener(RecordBuilder target) {
        this.target = target;
    }

    @Override // com.welrorel.protection.functional.Receiver
    public final void accept(Object obj) {
        ModelWriter.write(this.target, (com.welrorel.protection.model.Token) obj);
    }
}
