/*
 * Non-final base class holding one immutable string that subclasses can read.
 */
package app.tango.internal;

public class TextBase {
    public final String text;

    public TextBase(String text) {
        this.text = text;
    }
}
