/*
 * Immutable holder for one String, set at construction and exposed as a public final field.
 */
package app.tango.internal;

public final class StringValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}
