/*
 * Pairs an optional string key with an array of certificates and defines equality and hashing over
 * both. equals compares the keys with their own equals and the arrays element by element. hashCode
 * combines the same two parts, so instances built from equal keys and equal-content arrays match.
 * The array is stored as given, so later changes to it change this object's equality and hash.
 */
package app.tango.protection;

import java.security.cert.Certificate;
import java.util.Arrays;

public final class KeyedCertificates {
    // Obfuscation counters; the parity of their values decides the throwing branches below.
    private static int stepCount = 1;
    private static int checkCount;
    public final com.welrorel.protection.functional.Maybe<String> key;
    public final Certificate[] certificates;

    public KeyedCertificates(final com.welrorel.protection.functional.Maybe<String> key,
                    final Certificate[] certificates) {
        this.key = key;
        this.certificates = certificates;
    }

    @Override
    public final boolean equals(final Object o) {
        // On a first call checkCount is 0. A self comparison then gives next 119, which is odd, so
        // true is returned. For another object next is 55, also odd, so the division is skipped.
        final int count = checkCount;
        stepCount = (count + 63) % 128;

        if (this == o) {
            final int next = count + 0x77;
            stepCount = next % 128;
            return next % 2 != 0;
        }

        if (o != null) {
            final int next = count + 55;
            stepCount = next % 128;

            if (next % 2 == 0) {
                final int trap = 92 / 0;
            }

            // Requires the exact same class. Any other type, and null, ends at the false return at
            // the bottom.
            if (getClass() == o.getClass()) {
                final KeyedCertificates that = (KeyedCertificates) o;

                if (key.equals(that.key)) {
                    // Arrays.equals counts two null arrays as equal and otherwise compares each
                    // pair of certificates with equals.
                    final boolean equal = Arrays.equals(certificates, that.certificates);
                    // On a first call stepCount is 55 here, so after is 158, which is even. The
                    // comparison result is returned and checkCount becomes 30.
                    final int after = stepCount + 0x67;
                    checkCount = after % 128;
                    if (after % 2 != 0) {
                        throw null;
                    }
                    return equal;
                }

                stepCount = (checkCount + 0x75) % 128;
                final int after = stepCount + 0x33;
                checkCount = after % 128;
                if (after % 2 != 0) {
                    throw null;
                }
                return false;
            }
        }

        stepCount = (checkCount + 0x31) % 128;
        return false;
    }

    @Override
    public final int hashCode() {
        stepCount = (checkCount + 0x13) % 128;
        // key must be non-null, as it is in equals. Multiplying by 31 combines the same two parts
        // that equals compares, so equal objects hash alike.
        int result = key.hashCode();
        result = 31 * result + Arrays.hashCode(certificates);
        // On a first call stepCount is 19, so next is 104, which is even, and the hash is
        // returned.
        final int next = stepCount + 0x55;
        checkCount = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }
}
