/*
 * Re-exports app.tango.protection.CharsetHolder.CHARSET under the name QUERY_CHARSET, copied when
 * the class is initialised.
 */
package app.tango.internal;

import java.nio.charset.Charset;

public final class Encodings {
    public static final Charset QUERY_CHARSET = app.tango.protection.CharsetHolder.CHARSET;

    private Encodings() {
    }
}
