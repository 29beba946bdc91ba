/*
 * Immutable holder of one string result, fixed at construction.
 */
package app.tango.o;

public final class TextResult {
    public final String text;

    public TextResult(String text) {
        this.text = text;
    }
}
