/*
 * Immutable holder for a single String set at construction.
 */
package app.tango.protection;

public final class TextValue {
    public final String value;

    public TextValue(String value) {
        this.value = value;
    }
}
