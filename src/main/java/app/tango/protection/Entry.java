package app.tango.protection;

import java.util.List;
import java.util.Map;

public final class Entry {
    // Counters driving the opaque branches below.
    private static int guard;
    private static int guardIndex = 1;
    public final int code;
    public final boolean flag;
    public final Map<String, List<String>> headers;
    public final com.welrorel.protection.functional.Maybe<app.tango.internal.TlsInfo> body;
    public final String url;

    public static Entry create(int code, boolean flag, Map<String, List<String>> headers,
            com.welrorel.protection.functional.Maybe<app.tango.internal.TlsInfo> body, String url) {
        Entry entry = new Entry(code, flag, headers, body, url);
        int counter = guard;
        int masked = counter & 0x43;
        int merged = counter | 0x43;
        int next = (masked & merged) + (merged | masked);
        guardIndex = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        return entry;
    }

    private Entry(int code, boolean flag, Map<String, List<String>> headers,
            com.welrorel.protection.functional.Maybe<app.tango.internal.TlsInfo> body, String url) {
        this.code = code;
        this.flag = flag;
        this.headers = headers;
        this.body = body;
        this.url = url;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        int counter = guardIndex;
        int sum = counter + 88;
        int next = ~sum + ((sum & ~0) << 1);
        guard = next % 128;
        int parity = next % 2;
        boolean fallback = false;
        identical: {
            if ((parity != 0 ? 1 : 0) != 0) {
                int trap = 89 / 0;
                if ((this == o ? 0 : 1) == 0) {
                    break identical;
                }
            } else if ((this == o ? 5 : 84) == 5) {
                break identical;
            }
            if ((o != null ? 0 : 1) != 1) {
                int low = counter & 0x2d;
                int step = low + (counter ^ 0x2d | low);
                guard = step % 128;
                int stepParity = step % 2;
                if ((getClass() != o.getClass() ? 1 : 0) != 1) {
                    Entry other = (Entry) o;
                    int ownCode = this.code;
                    int otherCode = other.code;
                    int marker = 17;
                    if ((ownCode != otherCode ? 17 : 51) != 51) {
                        int raised = guard + 105 - 1 - 0 - 1;
                        int reduced = raised % 128;
                        guardIndex = reduced;
                        int raisedParity = raised % 2;
                        int shifted = (reduced ^ 0x26) + ((reduced & 0x26) << 1);
                        int folded = ~shifted + ((shifted & ~0) << 1);
                        guard = folded % 128;
                        int foldedParity = folded % 2;
                        return false;
                    }
                    if ((flag != other.flag ? 0 : 1) != 0) {
                        if ((!headers.equals(other.headers) ? 85 : marker) != 85) {
                            if ((!body.equals(other.body) ? 1 : 0) != 0) {
                                int current = guard;
                                int raised = ((current | 0x37) << 1)
                                        - (current ^ 0x37);
                                guardIndex = raised % 128;
                                int raisedParity = raised % 2;
                                return false;
                            }
                            boolean equals = url.equals(other.url);
                            int raised = guardIndex + 101;
                            guard = raised % 128;
                            if ((raised % 2 != 0 ? 65 : 31) != 31) {
                                throw null;
                            }
                            return equals;
                        }
                        int current = guard;
                        int lowMask = current & 0x27;
                        int highMask = -(-(current ^ 0x27 | lowMask));
                        int mixed = (lowMask ^ highMask) + ((lowMask & highMask) << 1);
                        guardIndex = mixed % 128;
                        boolean result = !(mixed % 2 != 0 ? true : fallback);
                        int secondMask = current & 0x2b;
                        int secondSum = secondMask + (current ^ 0x2b | secondMask);
                        guardIndex = secondSum % 128;
                        int secondParity = secondSum % 2;
                        return result;
                    }
                    int current = guard;
                    int xored = current ^ 0x3d;
                    int doubled = -(-((current & 0x3d) << 1));
                    int combined = (xored ^ doubled) + ((doubled & xored) << 1);
                    int reduced = combined % 128;
                    guardIndex = reduced;
                    int combinedParity = combined % 2;
                    int lowMask = reduced & 0x35;
                    int highMask = -(-(reduced | 0x35));
                    int mixed = (lowMask ^ highMask) + ((highMask & lowMask) << 1);
                    guard = mixed % 128;
                    int mixedParity = mixed % 2;
                    return false;
                }
            }
            int raised = guard + 18 - 1;
            guardIndex = raised % 128;
            int raisedParity = raised % 2;
            return false;
        }
        int low = counter & 0x6b;
        int step = ((counter ^ 0x6b | low) << 1) - ~-((counter | 0x6b) & ~low) - 1;
        guard = step % 128;
        int stepParity = step % 2;
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int counter = guardIndex;
        int masked = counter & 0x7d;
        int merged = counter ^ 0x7d | masked;
        int mixed = ((masked | merged) << 1) - (masked ^ merged);
        guard = mixed % 128;
        int mixedParity = mixed % 2;
        int result = code * 31;
        int branch = flag ? 6 : 56;
        int zero = 0;
        int flagValue;
        if (branch != 6) {
            int shifted = (counter ^ 0x26) + ((counter & 0x26) << 1);
            int folded = ~shifted + ((shifted & ~0) << 1);
            guard = folded % 128;
            int foldedParity = folded % 2;
            flagValue = 0;
        } else {
            int xored = counter ^ 0x3b;
            int doubled = -(-((counter & 0x3b) << 1));
            int combined = ((xored | doubled) << 1) - (xored ^ doubled);
            guard = combined % 128;
            int combinedParity = combined % 2;
            int lowMask = counter & 0x7b;
            int stepped = lowMask - ~-(-(counter ^ 0x7b | lowMask)) - 1;
            guard = stepped % 128;
            int steppedParity = stepped % 2;
            flagValue = 1;
        }
        int flagTerm = -~flagValue;
        int withFlag = (result & flagTerm) + (flagTerm | result);
        int headersBase = (~withFlag + ((withFlag & ~0) << 1)) * 31;
        int headersHash = headers.hashCode();
        int overlap = headersBase & headersHash;
        int bodyBase = (((headersBase | headersHash) & ~overlap) - ~-(-(overlap << 1)) - 1) * 31;
        int bodyHash = body.hashCode();
        int urlBase = (((bodyBase | bodyHash) << 1) - (bodyBase ^ bodyHash)) * 31;
        int urlHash = -(-url.hashCode());
        int xorPart = urlBase ^ urlHash;
        int carryPart = -(-((urlHash & urlBase) << 1));
        int hash = (xorPart ^ carryPart) + ((carryPart & xorPart) << 1);
        int next = guard + 70 - 1;
        guardIndex = next % 128;
        if ((next % 2 == 0 ? 1 : zero) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return hash;
    }
}
