/*
 * Subclass that adds no members to TextBase; its constructor only passes the text to TextBase.
 */
package app.tango.internal;

public final class TextItem extends TextBase {
    public TextItem(String text) {
        super(text);
    }
}
