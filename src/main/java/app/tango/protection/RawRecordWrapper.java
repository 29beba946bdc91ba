/*
 * wrap takes a RawRecord and always throws UnsupportedOperationException; it never returns a
 * value.
 */
package app.tango.protection;

/**
 * Stand-in: the record's text form is absent.
 */
final class RawRecordWrapper {
    private RawRecordWrapper() {
    }

    static com.welrorel.protection.model.setTextAlignment<RawRecord> wrap(RawRecord record) { throw new UnsupportedOperationException(); }
}
