/*
 * Turns byte arrays into Strings using the charset held in CharsetHolder, giving null back for
 * null input. The two static counters cursor and pending are rewritten on every call from their
 * current values, each new value reduced mod 128, and a parity check on each result picks the path
 * the call takes.
 */
package app.tango.internal;

import java.nio.charset.Charset;

public final class ByteStrings {
    private static int cursor;
    private static int pending;

    static {
        cursor = 1;
        pending = 0;
    }

    // Converts bytes to a String with the given charset, or returns null for null input.
    private static String decodeText(byte[] bytes, Charset charset) {
        int current = cursor;
        int step = current + 35 - 1;
        // ~step + 2 * step equals step - 1, so with cursor 1 the step is 35, mixed is 34 and
        // pending becomes 34, an even value.
        int mixed = ~step + ((step & ~0) << 1);
        pending = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        if (bytes != null) {
            // new String(bytes, charset) substitutes the charset's replacement text for malformed
            // input rather than throwing.
            String str = new String(bytes, charset);
            int last = pending;
            int next = ((last ^ 0x57 | last & 0x57) << 1) - ~-(~last & 0x57 | last & ~0x57) - 1;
            cursor = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return str;
        }
        int low = current ^ 3;
        int doubled = (current & 3 | low) << 1;
        int negated = -low;
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        pending = next % 128;
        if (next % 2 != 0) {
            int zero = 13 / 0;
        }
        return null;
    }

    public static String decode(byte[] bytes) {
        int current = cursor;
        int low = current & 0x51;
        // -(-x) is x, so high is current | 0x51; with cursor 1, low is 1, high is 81 and step is
        // 82, an even value.
        int high = -(-(current | 0x51));
        int step = (low & high) + (high | low);
        pending = step % 128;
        if (step % 2 != 0) {
            decodeText(bytes, app.tango.protection.CharsetHolder.CHARSET);
            throw null;
        }
        String strDecodeText = decodeText(bytes, app.tango.protection.CharsetHolder.CHARSET);
        int after = cursor;
        int shared = after & 0x19;
        int next = shared + (after ^ 0x19 | shared);
        pending = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return strDecodeText;
    }
}
