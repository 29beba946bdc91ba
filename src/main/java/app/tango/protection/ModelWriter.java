/*
 * write takes a RecordBuilder and a Token and always throws UnsupportedOperationException, leaving
 * the builder unchanged.
 */
package app.tango.protection;

/**
 * Stand-in: the lambda body that writes a token into a record is absent (its key is hidden).
 */
final class ModelWriter {
    private ModelWriter() {
    }

    static void write(RecordBuilder builder, com.welrorel.protection.model.Token token) { throw new UnsupportedOperationException(); }
}
