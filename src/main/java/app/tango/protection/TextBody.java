package app.tango.protection;

public final class TextBody {
    public final String text;

    public TextBody(String text) {
        this.text = text;
    }
}
