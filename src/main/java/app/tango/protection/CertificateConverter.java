/*
 * Offers a static convert for a java.security Certificate; it always throws
 * UnsupportedOperationException, so callers never get a result.
 */
package app.tango.protection;

import java.security.cert.Certificate;

/**
 * Stand-in: the certificate conversion is not in the repo, so its accessor does nothing but fail.
 */
final class CertificateConverter {
    private CertificateConverter() {
    }

    static Object convert(Certificate certificate) { throw new UnsupportedOperationException(); }
}
