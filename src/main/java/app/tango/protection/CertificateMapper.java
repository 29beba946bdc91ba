package app.tango.protection;

import java.security.cert.Certificate;

final class CertificateMapper implements com.welrorel.protection.functional.Transform {
    public static final CertificateMapper INSTANCE = new CertificateMapper();

    public CertificateMapper() {
    }

    @Override // com.welrorel.protection.functional.Transform
    public final Object apply(Object obj) {
        return CertificateConverter.convert((Certificate) obj);
    }
}
