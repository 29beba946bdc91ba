package app.tango.protection;

public class IndexHolder {
    public int index;
}
