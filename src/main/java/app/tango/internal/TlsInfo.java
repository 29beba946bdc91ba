/*
 * cipherSuite may be empty through Maybe, and the certificate array is stored by reference, so a
 * caller who changes that array changes this object.
 */
package app.tango.internal;

import com.welrorel.protection.functional.Maybe;

import java.security.cert.Certificate;

public final class TlsInfo {
    public final Maybe<String> cipherSuite;
    public final Certificate[] serverCertificates;

    public TlsInfo(Maybe<String> cipherSuite, Certificate[] serverCertificates) {
        this.cipherSuite = cipherSuite;
        this.serverCertificates = serverCertificates;
    }
}
