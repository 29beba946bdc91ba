/*
 * Holds an immutable request target: a URL, a parameter map and a mode, plus a token that is
 * present only in token mode. The two factory methods are the only way to construct one, and they
 * pair PLAIN with an empty Maybe and TOKEN with Maybe.of(token). equals and hashCode cover all
 * four fields. Two static counters are updated by each factory and by equals and hashCode, and the
 * parity of the sums they produce decides which branch runs.
 */
package app.tango.o;

import java.net.URL;
import java.util.Map;

public final class Endpoint {
    // Obfuscation counters; their parity decides the throwing paths below.
    private static int sCounter = 0;
    /**
     * With sCounter at 0, the first equals computes 0 + 59 and the first hashCode 0 + 97, and both
     * are odd.
     */
    private static int sState = 1;

    /**
     * Package-private, as are params and token, so only code in app.tango.o reads them; mode is
     * public.
     */
    final URL url;
    /**
     * Stored as given rather than copied, so later changes to the caller's map show through and
     * alter equals and hashCode.
     */
    final Map<String, String> params;
    public final EndpointMode mode;
    /**
     * Empty for PLAIN endpoints and holding the token for TOKEN ones; equals compares it through
     * Maybe.equals.
     */
    final com.welrorel.protection.functional.Maybe<String> token;

    /**
     * Builds a PLAIN endpoint with no token; the xor/or expression that follows equals counter +
     * 121 and is stored in sState.
     */
    public static Endpoint create(URL url, Map<String, String> params) {
        Endpoint endpoint = new Endpoint(url, params, EndpointMode.PLAIN,
                com.welrorel.protection.functional.Maybe.empty());
        int counter = sCounter;
        int i = ((counter ^ 0x79 | counter & 0x79) << 1)
                - (~counter & 0x79 | counter & ~0x79);
        sState = i % 128;
        int i1 = i % 2;
        return endpoint;
    }

    /**
     * Builds a TOKEN endpoint wrapping token; the mask arithmetic that follows sums to counter +
     * 91 before it is stored in sState.
     */
    public static Endpoint createWithToken(URL url, Map<String, String> params, String token) {
        Endpoint endpoint = new Endpoint(url, params, EndpointMode.TOKEN,
                com.welrorel.protection.functional.Maybe.of(token));
        int counter = sCounter;
        int i = counter & 0x5b;
        int i1 = (counter | 0x5b) & ~i;
        int i2 = -(-(i << 1));
        int i3 = (i1 & i2) + (i1 | i2);
        sState = i3 % 128;
        if ((i3 % 2 == 0 ? 59 : 6) != 59) {
            return endpoint;
        }
        int i4 = 28 / 0;
        return endpoint;
    }

    /**
     * Private, so the factories alone decide which mode goes with which token state.
     */
    private Endpoint(URL url, Map<String, String> params, EndpointMode mode,
            com.welrorel.protection.functional.Maybe<String> token) {
        this.url = url;
        this.params = params;
        this.mode = mode;
        this.token = token;
    }

    @Override
    public final boolean equals(Object o) {
        int counter = sCounter;
        // Equals counter + 59 by the same a+b identity, and it is reduced mod 128 into sState
        // before any field is compared.
        int i = (counter & 0x3b) + (counter | 0x3b);
        int i1 = i % 128;
        sState = i1;
        int i2 = i % 2;
        int i3 = 0;
        if ((i2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
        if ((this == o ? 69 : 83) != 83) {
            int i4 = ((i1 | 0x19) << 1) - (i1 ^ 0x19);
            sCounter = i4 % 128;
            int i5 = i4 % 2;
            return true;
        }
        // A null argument skips to the final false.
        if ((o != null ? 90 : 12) != 12) {
            int i4 = ((counter | 7) << 1) - (counter ^ 7);
            sState = i4 % 128;
            if ((i4 % 2 == 0 ? 42 : 73) != 73) {
                o.getClass();
                throw null;
            }
            // Requires the exact Endpoint class.
            if ((getClass() != o.getClass() ? 61 : 69) != 61) {
                Endpoint endpoint = (Endpoint) o;
                // Fields are compared in the order url, params, mode, token, stopping at the first
                // difference; URL.equals may resolve host names, so this step can wait on the
                // network.
                if ((!url.equals(endpoint.url) ? 39 : 85) != 85) {
                    int counter1 = sCounter;
                    int i5 = (counter1 & ~0x5b | ~counter1 & 0x5b)
                            - ~((counter1 & 0x5b) << 1) - 1;
                    sState = i5 % 128;
                    boolean z = (i5 % 2 == 0 ? 95 : 93) != 93;
                    int i6 = counter1 & 0xf;
                    int i7 = (counter1 | 0xf) & ~i6;
                    int i8 = i6 << 1;
                    int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
                    sState = i9 % 128;
                    if ((i9 % 2 != 0 ? 1 : i3) != 1) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return z;
                }
                // Map equality compares entries whatever their insertion order.
                if ((!params.equals(endpoint.params) ? 33 : 17) != 17) {
                    int state = sState;
                    int i5 = ((state | 0x79) << 1) - (state ^ 0x79);
                    int i6 = i5 % 128;
                    sCounter = i6;
                    int i7 = i5 % 2;
                    int i8 = i6 & 0x45;
                    int i9 = i6 ^ 0x45 | i8;
                    int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                    sState = i10 % 128;
                    int i11 = i10 % 2;
                    return false;
                }
                // When the modes match, the result rests on the token comparison alone, since url
                // and params have already matched.
                if ((mode != endpoint.mode ? 27 : 29) != 27) {
                    boolean equals = token.equals(endpoint.token);
                    int state = sState;
                    int i5 = state & 0xf;
                    int i6 = ((state | 0xf) & ~i5) - ~(i5 << 1) - 1;
                    sCounter = i6 % 128;
                    int i7 = i6 % 2;
                    return equals;
                }
                // A mode mismatch means a PLAIN and a TOKEN endpoint with the same url and params
                // are unequal.
                int counter1 = sCounter;
                int i5 = counter1 & ~0x77 | ~counter1 & 0x77;
                int i6 = -(-((counter1 & 0x77) << 1));
                int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                int i8 = i7 % 128;
                sState = i8;
                int i9 = i7 % 2;
                int i10 = ((i8 | 0x75) << 1) - (i8 ^ 0x75);
                sCounter = i10 % 128;
                int i11 = i10 % 2;
                return false;
            }
        }
        // Reached only for null or a different class.
        int state = sState;
        int i4 = state & 7;
        int i5 = state ^ 7 | i4;
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        sCounter = i6 % 128;
        int i7 = i6 % 2;
        return false;
    }

    @Override
    public final int hashCode() {
        int counter = sCounter;
        int i = counter & 0x61;
        // The terms cancel to counter + 97; from the initial 0 this is 97, which is odd and picks
        // the first branch.
        int i1 = ((counter | 0x61) & ~i) - ~-(-(i << 1)) - 1;
        sState = i1 % 128;
        int hashCode;
        if ((i1 % 2 == 0 ? 88 : 46) != 88) {
            // Each masked sum is a plain addition, giving ((url*31 + params)*31 + mode)*31 +
            // token; with every field hash at 1 this is 30784. Enum hashCode is identity-based, so
            // the result can differ between JVM runs.
            int i3 = url.hashCode() * 31;
            int paramsHash = params.hashCode();
            int i4 = ((i3 ^ paramsHash) + ((i3 & paramsHash) << 1)) * 31;
            int i5 = -(-mode.hashCode());
            int i6 = ((i4 & i5) + (i5 | i4)) * 31;
            int tokenHash = token.hashCode();
            int i7 = i6 & tokenHash;
            int i8 = tokenHash ^ i6 | i7;
            hashCode = (i7 & i8) + (i8 | i7);
        } else {
            hashCode = ((url.hashCode() >>> 37) * params.hashCode() >> 17) * mode.hashCode() % 67
                    >> token.hashCode();
        }
        int state = sState;
        int i3 = (state & 0x76) + (state | 0x76);
        // (x & ~0) + (x | -1) is x - 1, so sCounter becomes sState + 117, reduced mod 128.
        int i4 = (i3 & ~0) + (i3 | 0xffffffff);
        sCounter = i4 % 128;
        int i5 = i4 % 2;
        return hashCode;
    }
}
