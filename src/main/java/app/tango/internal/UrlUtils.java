/*
 * Rewrites and builds URLs: replaceEmptyPath swaps a blank or matching path for one named by the
 * caller, and mergeQuery combines an existing raw query with new parameters and rebuilds the URL
 * text. Query text is split by parseQuery and parsePair and written back by encodeEntry, with
 * EntryEncoder reaching encodeEntry through callEncodeEntry. Separators and other literal text
 * come from decodeString, which turns fixed char strings into text using the four key fields and
 * helper methods resolved by reflection and cached in DynamicClasses.methodCache. Every method
 * also moves the static flow fields, which no returned value depends on.
 */
package app.tango.internal;

import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

public final class UrlUtils {
    /**
     * Key chars for decodeString: keyA and keyB are XORed with a fixed long and cut to a char
     * inside the mixing steps, while keyD and keyC go as the fourth argument to the first and
     * second helper call.
     */
    private static char keyA = 21500;
    private static char keyB = 50096;
    private static char keyC = 64773;
    private static char keyD = 58656;
    /**
     * lastKey and nextKey step on each round and pair but never enter the char arithmetic.
     */
    private static int lastKey = 0;
    // Control-flow counters; the parity of their updates selects branches.
    static int flowCounter = 0;
    static int flowState = 1;
    private static int nextKey = 1;

    // Decodes an obfuscated string into objArr[0], cut to the given length.
    private static void decodeString(String str, int length, Object[] objArr) {
        // Works on a char copy of the input two chars at a time: each pair runs 16 rounds that
        // rebuild the right char from the left and then the left from the new right, and the
        // finished pair is stored at the same index in output. Only the first length chars become
        // the string, so length must lie between 0 and the input length.
        try {
            Object source;
            // A null str leaves source null, so input.length throws NullPointerException, which
            // leaves through sneakyThrow.
            if (str == null) {
                source = str;
            } else {
                source = str.toCharArray();
                int step = lastKey + 47;
                nextKey = step % 128;
                int stepParity = step % 2;
            }
            char[] input = (char[]) source;
            // position is handed to helper A after each pair; the loop ends only once
            // position.level reaches the input length, so progress through the pairs rests on that
            // call.
            LevelHolder position = new LevelHolder();
            char[] output = new char[input.length];
            position.level = 0;
            char[] block = new char[2];
            while (true) {
                if (position.level >= input.length) {
                    objArr[0] = new String(output, 0, length);
                    return;
                }
                // Reads index level and level + 1, so an odd-length input fails with
                // ArrayIndexOutOfBoundsException on its last char.
                block[0] = input[position.level];
                block[1] = input[position.level + 1];
                // sum restarts for every pair and drops by 40503 after each round, so rounds 0, 1
                // and 2 use 58224, 17721 and -22782.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    int roundStep = nextKey + 117;
                    lastKey = roundStep % 128;
                    int roundParity = roundStep % 2;
                    char right = block[1];
                    char left = block[0];
                    // Since + binds tighter than ^, this XORs left + sum with (left << 4) plus the
                    // key char.
                    int mixed = left + sum ^ (left << 4) + (char) (int) (keyA ^ 0xdeabcdcd4c19f1ceL);
                    int shifted = left >>> 5;
                    char keyPart = keyD;
                    char decoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyPart;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) right;
                        // Helper D is found by reflection once and cached under a fixed key, so
                        // later rounds and calls skip the lookup.
                        Object method = DynamicClasses.methodCache.get(1756072138);
                        if (method == null) {
                            int first = 42 - (KeyEvent.getMaxKeyCode() >> 16);
                            int second = TextUtils.indexOf("", "", 0) + 1229;
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) DynamicClasses.resolveClass(first, second,
                                    (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                    .getMethod("D", int.class, int.class, int.class, int.class);
                            DynamicClasses.methodCache.put(1756072138, method);
                        }
                        // D receives the old right char, mixed, the shifted left char and keyD,
                        // and its Character result replaces the right char.
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps errors from D in InvocationTargetException; throwing
                        // the cause surfaces D's own exception, and a failure without a cause is
                        // rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    block[1] = decoded;
                    char leftAgain = block[0];
                    // The second half mirrors the first: the new right char is mixed with keyB,
                    // and D with keyC rebuilds the left char.
                    int mixedAgain = decoded + sum ^ (decoded << 4) + (char) (int) (keyB ^ 0xdeabcdcd4c19f1ceL);
                    int shiftedAgain = decoded >>> 5;
                    char keyPartAgain = keyC;
                    char decodedAgain;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyPartAgain;
                        args[2] = shiftedAgain;
                        args[1] = mixedAgain;
                        args[0] = (int) leftAgain;
                        Object method = DynamicClasses.methodCache.get(1756072138);
                        if (method == null) {
                            int first = 42 - (ViewConfiguration.getPressedStateDuration() >> 16);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) DynamicClasses.resolveClass(first,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1229,
                                    (char) TextUtils.indexOf("", "", 0)))
                                    .getMethod("D", int.class, int.class, int.class, int.class);
                            DynamicClasses.methodCache.put(1756072138, method);
                        }
                        decodedAgain = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    block[0] = decodedAgain;
                    sum -= 40503;
                }
                // The pair lands at the indices it was read from, so output keeps the input's
                // length and order.
                output[position.level] = block[0];
                output[position.level + 1] = block[1];
                try {
                    Object[] args = new Object[2];
                    args[1] = position;
                    args[0] = position;
                    // A is resolved and cached the same way as D and gets the position holder in
                    // both argument slots.
                    Object method = DynamicClasses.methodCache.get(662032140);
                    if (method == null) {
                        method = ((Class) DynamicClasses.resolveClass(Drawable.resolveOpacity(0, 0) + 19,
                                1676 - View.MeasureSpec.getSize(0),
                                (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 5139)))
                                .getMethod("A", Object.class, Object.class);
                        DynamicClasses.methodCache.put(662032140, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int loopStep = nextKey + 27;
                lastKey = loopStep % 128;
                int loopParity = loopStep % 2;
            }
        } catch (Throwable e) {
            // Checked exceptions from reflection or the helpers leave decodeString unwrapped even
            // though it declares none.
            throw sneakyThrow(e);
        }
    }

    public static URL replaceEmptyPath(URL baseUrl, String apiName) {
        String query = baseUrl.getQuery();
        String path = baseUrl.getPath();
        boolean replacePath;
        pathCheck: {
            if (path != null && !path.isEmpty()) {
                int step = flowState + 83;
                flowCounter = step % 128;
                if (step % 2 != 0) {
                    float complexToFloat = TypedValue.complexToFloat(1);
                    int decodedLength = 1 % (complexToFloat > 1.0F ? 1 : complexToFloat == 1.0F ? 0 : -1);
                    Object[] parts = new Object[1];
                    decodeString("\u9d08\ue3d6", decodedLength, parts);
                    if (path.equals(((String) parts[0]).intern())) {
                        replacePath = true;
                        break pathCheck;
                    }
                } else {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int decodedLength = 1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    Object[] parts = new Object[1];
                    decodeString("\u9d08\ue3d6", decodedLength, parts);
                    if (path.equals(((String) parts[0]).intern())) {
                        replacePath = true;
                        break pathCheck;
                    }
                }
                int next = flowCounter + 11;
                flowState = next % 128;
                int nextParity = next % 2;
                replacePath = false;
            } else {
                replacePath = true;
            }
        }
        boolean appendQuery;
        queryCheck: {
            // A null query and an empty one are treated alike: neither adds a "?".
            if (query != null) {
                int step = flowState + 125;
                flowCounter = step % 128;
                if (step % 2 != 0) {
                    boolean empty = query.isEmpty();
                    int crash = 98 / 0;
                    if (!empty) {
                        appendQuery = true;
                        break queryCheck;
                    }
                } else if (!query.isEmpty()) {
                    appendQuery = true;
                    break queryCheck;
                }
            }
            int next = flowState + 93;
            flowCounter = next % 128;
            int nextParity = next % 2;
            appendQuery = false;
        }
        StringBuilder builder = new StringBuilder();
        if (replacePath) {
            int step = flowState + 93;
            flowCounter = step % 128;
            int stepParity = step % 2;
            path = "/".concat(String.valueOf(apiName));
        }
        String file = builder.append(path).append(appendQuery ? "?".concat(String.valueOf(query)) : "")
                .toString();
        try {
            // getPort is -1 when no port is named, and the URL constructor reads -1 as the
            // protocol default, so no port is added; a MalformedURLException, such as for an
            // unknown protocol, is rethrown unchecked.
            return new URL(baseUrl.getProtocol(), baseUrl.getHost(), baseUrl.getPort(), file);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Rebuilds the URL text from the scheme, a decoded literal, the authority, the path, the
     * joined query and the fragment. Pairs taken from the existing raw query come first and the
     * given map's entries after them, and the combined sequence goes to MapUtil.fromEntries.
     */
    public static URL mergeQuery(URI baseUri, Map<String, String> queryParams) throws MalformedURLException {
        Map merged = MapUtil.fromEntries(com.welrorel.protection.functional.Concat.wrap(com.welrorel.protection.functional.Concat.concat(com.welrorel.protection.functional.Maybe.ofNullable(baseUri.getRawQuery())
                .map(QueryParser.INSTANCE),
                Collections.singleton(queryParams.entrySet()))));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime counts up from boot and is positive on a running device, so the decoded
        // length is 1.
        int decodedLength = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
        Object[] parts = new Object[1];
        decodeString("\ub426\uc9ac", decodedLength, parts);
        // Each merged entry becomes text through EntryEncoder, and the pieces are joined with a
        // decoded separator.
        String query = IterableUtils.join(((String) parts[0]).intern(), EntryEncoder.INSTANCE, merged.entrySet());
        StringBuilder sb = new StringBuilder().append(baseUri.getScheme());
        // axisFromString returns -1 for a label it does not know, such as an empty one, so
        // secondLength is 3.
        int secondLength = MotionEvent.axisFromString("") + 4;
        Object[] parts2 = new Object[1];
        decodeString("\ud7ec\u6b52\u9d08\ue3d6", secondLength, parts2);
        String url = sb.append(((String) parts2[0]).intern()).append(baseUri.getAuthority()).append(baseUri.getPath())
                .append(merged.isEmpty() ? "" : "?".concat(String.valueOf(query)))
                .append(baseUri.getFragment() != null ? new StringBuilder("#").append(baseUri.getFragment()).toString() : "")
                .toString();
        // new URL throws MalformedURLException for an unknown scheme, and this method declares it
        // instead of wrapping it.
        return new URL(url);
    }

    /**
     * Splits the query on a decoded separator and maps each piece through PairParser. String.split
     * reads the separator as a regular expression and drops trailing empty pieces, so a query
     * ending in the separator gives no empty last piece; a null query fails at split.
     */
    static Iterable parseQuery(String query) {
        int step = flowCounter + 31;
        flowState = step % 128;
        Iterable iterable;
        if (step % 2 != 0) {
            PairParser parser = PairParser.INSTANCE;
            long threadTime = SystemClock.currentThreadTimeMillis();
            // Thread CPU time is never negative, so the comparison yields length 1.
            int decodedLength = threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1;
            Object[] parts = new Object[1];
            decodeString("\ub426\uc9ac", decodedLength, parts);
            iterable = com.welrorel.protection.functional.Concat.wrap(com.welrorel.protection.functional.MappedIterable.map(parser,
                    query.split(((String) parts[0]).intern())));
        } else {
            PairParser parser = PairParser.INSTANCE;
            long threadTime = SystemClock.currentThreadTimeMillis();
            int decodedLength = threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1;
            Object[] parts = new Object[1];
            decodeString("\ub426\uc9ac", decodedLength, parts);
            iterable = com.welrorel.protection.functional.Concat.wrap(com.welrorel.protection.functional.MappedIterable.map(parser,
                    query.split(((String) parts[0]).intern())));
            int crash = 44 / 0;
        }
        return iterable;
    }

    /**
     * Splits one piece on a decoded separator and keeps it when exactly two parts come out,
     * URL-decoding both with Encodings.QUERY_CHARSET, which also turns + into a space. A piece
     * without the separator, with a second one, or with an empty value (split drops the trailing
     * empty part) gives an empty Maybe.
     */
    static Iterable parsePair(String s) {
        int step = flowState + 97;
        flowCounter = step % 128;
        decode: {
            String[] split;
            if (step % 2 != 0) {
                // indexOf finds nothing in an empty string and returns -1, so the length is 1.
                int decodedLength = -TextUtils.indexOf("", '+', 1, 1);
                Object[] parts = new Object[1];
                decodeString("\u21ef\u5c5c", decodedLength, parts);
                split = s.split(((String) parts[0]).intern());
                if (split.length != 5) {
                    break decode;
                }
            } else {
                int decodedLength = -TextUtils.indexOf("", '0', 0, 0);
                Object[] parts = new Object[1];
                decodeString("\u21ef\u5c5c", decodedLength, parts);
                split = s.split(((String) parts[0]).intern());
                if (split.length != 2) {
                    break decode;
                }
            }
            // An unsupported charset name also ends in the empty result instead of an exception.
            try {
                return com.welrorel.protection.functional.Maybe.of(MapUtil.entry(URLDecoder.decode(split[0],
                        Encodings.QUERY_CHARSET.name()),
                        URLDecoder.decode(split[1], Encodings.QUERY_CHARSET.name())));
            } catch (UnsupportedEncodingException e) {
                // falls through to the empty result
            }
        }
        com.welrorel.protection.functional.Maybe empty = com.welrorel.protection.functional.Maybe.empty();
        int tail = flowCounter + 11;
        flowState = tail % 128;
        int tailParity = tail % 2;
        return empty;
    }

    /**
     * Encodes key and value separately with URLEncoder, so reserved characters inside them cannot
     * be read as separators, then joins them with '='. With an ASCII-compatible QUERY_CHARSET, key
     * "a b" and value "x&y" give "a+b=x%26y"; an unsupported charset becomes an unchecked
     * RuntimeException.
     */
    static CharSequence encodeEntry(Map.Entry<String, String> entry) {
        String encoded;
        try {
            encoded = new StringBuilder()
                    .append(URLEncoder.encode(entry.getKey(), Encodings.QUERY_CHARSET.name()))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), Encodings.QUERY_CHARSET.name()))
                    .toString();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        int step = flowCounter + 63;
        flowState = step % 128;
        int stepParity = step % 2;
        return encoded;
    }

    /**
     * EntryEncoder's route to encodeEntry; the raw Map.Entry is passed on unchecked, so a
     * non-String key or value fails with ClassCastException inside encodeEntry.
     */
    static CharSequence callEncodeEntry(Map.Entry entry) {
        int step = flowState + 31;
        flowCounter = step % 128;
        int stepParity = step % 2;
        CharSequence encoded = encodeEntry(entry);
        int next = flowState + 71;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return encoded;
    }

    /**
     * Forwards one piece to parsePair and returns its result unchanged.
     */
    static Iterable callParsePair(String s) {
        int step = flowState + 89;
        flowCounter = step % 128;
        int stepParity = step % 2;
        Iterable iterable = parsePair(s);
        int next = flowState + 75;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return iterable;
    }

    /**
     * Forwards a query string to parseQuery and returns its Iterable.
     */
    static Iterable callParseQuery(String s) {
        int step = flowCounter + 97;
        flowState = step % 128;
        if (step % 2 == 0) {
            parseQuery(s);
            ((Object) null).hashCode();
            throw null;
        }
        Iterable iterable = parseQuery(s);
        int next = flowCounter + 33;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return iterable;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With T inferred as RuntimeException at the call site, a checked throwable passes through
        // without a throws clause on the caller.
        throw (T) thrown;
    }
}
