package app.tango.protection;

public final class ResponseFormatException extends Exception {
    public ResponseFormatException(Throwable cause) {
        super(cause);
    }
}
