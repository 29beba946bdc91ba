/*
 * Immutable wrapper around one string; toString returns that string unchanged, null included.
 */
package app.tango.internal;

public final class EncodedData {
    public final String data;

    public EncodedData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data;
    }
}
