/*
 * Function that turns an algorithm name into a new MessageDigest through
 * MessageDigest.getInstance.
 */
package app.tango.internal;

import java.security.MessageDigest;

final class DigestFactory implements com.welrorel.protection.functional.ThrowingFunction {
    public static final DigestFactory INSTANCE = new DigestFactory();

    public DigestFactory() {
    }

    @Override
    public final Object apply(Object obj) {
        try {
            return MessageDigest.getInstance((String) obj);
        } catch (Throwable thrown) {
            // NoSuchAlgorithmException for an unknown name, or ClassCastException for an argument
            // that is not a String, propagates unchecked and unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
