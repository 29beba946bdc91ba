package app.tango.protection;

public class CharStep {
    public int length;
    public int offset;
    public char valueChar;
    public char keyChar;
}
