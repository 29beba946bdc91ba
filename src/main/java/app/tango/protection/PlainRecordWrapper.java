/*
 * wrap takes a PlainRecord and always throws UnsupportedOperationException; it never returns a
 * setTextAlignment.
 */
package app.tango.protection;

/**
 * Stand-in: the record's text form is absent.
 */
final class PlainRecordWrapper {
    private PlainRecordWrapper() {
    }

    static com.welrorel.protection.model.setTextAlignment<PlainRecord> wrap(PlainRecord record) { throw new UnsupportedOperationException(); }
}
