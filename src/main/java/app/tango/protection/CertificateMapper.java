package app.tango.protection;

import java.security.cert.Certificate;

final class CertificateMapper implements com.welrorel.protection.functional.setSelectedChildViewEnabled {
    public static final CertificateMapper INSTANCE = new CertificateMapper();

    public CertificateMapper() {
    }

    @Override // com.welrorel.protection.functional.setSelectedChildViewEnabled
    public final Object setOnFocusChangeListener(Object obj) {
        return CertificateConverter.convert((Certificate) obj);
    }
}
