/*
 * Hands out a certificate's encoded bytes each time get is called; any failure from getEncoded,
 * including its checked encoding exception, leaves get unwrapped through sneakyThrow.
 */
package app.tango.internal;

import java.security.cert.Certificate;

final class CertificateBytesSupplier implements com.welrorel.protection.functional.ThrowingSupplier {
    private final Certificate certificate;

    public CertificateBytesSupplier(Certificate certificate) {
        this.certificate = certificate;
    }

    @Override
    public final Object get() {
        try {
            return this.certificate.getEncoded();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable escapes; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
