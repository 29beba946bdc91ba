/*
 * Shared stateless transform that turns a map entry into its encoded query text through
 * UrlUtils.callEncodeEntry.
 */
package app.tango.internal;

import java.util.Map;

final class EntryEncoder implements com.welrorel.protection.functional.Transform {
    public static final EntryEncoder INSTANCE = new EntryEncoder();

    public EntryEncoder() {
    }

    @Override
    public final Object apply(Object obj) {
        return UrlUtils.callEncodeEntry((Map.Entry) obj);
    }
}
