package app.tango.protection;

/**
 * An untyped Transform shared as INSTANCE: it casts each argument to Token and returns
 * StringDecryptor.buildReceiver for it.
 */
final class ToReceiverFunction implements com.welrorel.protection.functional.Transform {
    public static final ToReceiverFunction INSTANCE = new ToReceiverFunction();

    public ToReceiverFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return StringDecryptor.buildReceiver((com.welrorel.protection.model.Token) obj);
    }
}
