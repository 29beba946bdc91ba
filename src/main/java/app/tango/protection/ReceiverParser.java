/*
 * Builds an InitialResponse from a Receiver by decoding two lookup keys, reading the string stored
 * under each key, and wrapping the two values in model objects. Each key comes from
 * decodeAndCache, which maps input codes through a character table and a derived key, then writes
 * the text into a one-element array. The static cursor fields are shared by both methods and are
 * rewritten on nearly every step, so the branch decodeAndCache takes depends on earlier calls.
 * Helper methods are resolved through ReflectionLoader and kept in its methodCache under fixed
 * integer ids, so later calls skip the lookup.
 */
package app.tango.protection;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class ReceiverParser {
    /**
     * cursorA and cursorB are always reassigned as (other + constant) % 128 from non-negative
     * values, so after their first update they stay in 0..127, and their parity selects branches
     * in decodeAndCache.
     */
    private static int cursorA = 0;
    private static int cursorB = 1;
    /**
     * When true, decodeAndCache takes the byte-source path. When false, useIndexPath chooses
     * between the charSource path and the codes-array path.
     */
    private static boolean reverseOrder = true;
    private static int lastIndex = 0;
    private static int counter = 1;
    /**
     * Every input code indexes into this table. When it is non-null, each entry is first mapped
     * through a reflected int-to-Character method.
     */
    private static char[] encodedChars = {};
    /**
     * Passed to a reflected method whose int result is subtracted from every table entry read
     * during decoding.
     */
    private static int keySeed = -342526683;
    private static boolean useIndexPath = true;

    /**
     * The two receiver lookups happen in a fixed order. The first value builds the callback
     * object, the second builds the hint, and both feed the InitialResponse constructor. Failures
     * inside decodeAndCache surface unchecked through sneakyThrow rather than as
     * ReceiverException.
     */
    public static com.welrorel.protection.model.InitialResponse parse(Receiver receiver)
            throws ReceiverException {
        // Adds the scroll-bar size shifted right by 8 to 127. Any size below 256 shifts to 0, so
        // the offset is 127.
        int firstOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 127;
        Object[] firstKey = new Object[1];
        // Null codes and null charSource mean that only byteSource supplies input. With
        // reverseOrder true the byte path runs, and the key text comes back in firstKey[0].
        decodeAndCache(null, firstOffset, null, "", firstKey);
        // intern() returns the canonical String instance for the decoded key before it is used for
        // the receiver lookup.
        String callbackValue = receiver.getString(((String) firstKey[0]).intern());
        com.welrorel.protection.model.setViewTranslationCallback callback = new com.welrorel.protection.model.setViewTranslationCallback(callbackValue);
        // Any double-tap timeout below 65536 shifts to 0, so this offset is also 127.
        int secondOffset = 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] secondKey = new Object[1];
        decodeAndCache(null, secondOffset, null, "", secondKey);
        String hintValue = receiver.getString(((String) secondKey[0]).intern());
        com.welrorel.protection.model.setCacheColorHint hint = new com.welrorel.protection.model.setCacheColorHint(hintValue);
        com.welrorel.protection.model.InitialResponse result = new com.welrorel.protection.model.InitialResponse(callback,
                hint);
        // Sets lastIndex to (counter + 125) % 128. With counter at 1 that gives 126.
        int step = counter + 125;
        lastIndex = step % 128;
        int parity = step % 2;
        return result;
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decodeAndCache(int[] codes, int offset, String charSource, String byteSource, Object[] out) {
        // Every throwable raised here is caught at the end and rethrown undeclared through
        // sneakyThrow, including causes unwrapped from reflected calls.
        try {
            // bytes is null when byteSource is null. The byte path at the end reads bytes.length,
            // so that path needs a non-null byteSource.
            byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
            char[] chars;
            if (charSource != null) {
                // Steps the shared cursor pair: cursorB becomes (cursorA + 71) % 128, which is 71
                // when cursorA is 0.
                int step = cursorA + 71;
                cursorB = step % 128;
                if (step % 2 != 0) {
                    chars = charSource.toCharArray();
                } else {
                    chars = charSource.toCharArray();
                    int trap = 12 / 0;
                }
            } else {
                chars = null;
            }
            // In each decoding loop below, cursor.min holds the input length and cursor.max the
            // current output index.
            DecodeCursor cursor = new DecodeCursor();
            char[] table = encodedChars;
            // Maps each table entry through a reflected one-int method into the new decodedTable,
            // and only that local copy is used afterwards.
            if (table != null) {
                int length = table.length;
                char[] decodedTable = new char[length];
                int step = cursorA + 117;
                cursorB = step % 128;
                int parity = step % 2;
                for (int index = 0; index < length; index++) {
                    char entry = table[index];
                    char value;
                    try {
                        Object[] args = {(int) entry};
                        // On a cache miss, ReflectionLoader.loadClass resolves a class from three
                        // computed arguments. getMethod then picks its one-int overload, which is
                        // stored under the fixed id for later calls.
                        Object method = ReflectionLoader.methodCache.get(-1183377841);
                        if (method == null) {
                            method = ((Class) ReflectionLoader.loadClass(39 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    1582 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                    (char) ((android.os.Process.myPid() >> 22) + 49119))).getMethod("", int.class);
                            ReflectionLoader.methodCache.put(-1183377841, method);
                        }
                        value = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective invoke wraps the target's failure in
                        // InvocationTargetException, so the cause is rethrown when present and the
                        // throwable itself otherwise.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedTable[index] = value;
                }
                table = decodedTable;
            }
            // The key is derived once per call from keySeed through another reflected method, then
            // subtracted from every table entry read below.
            int seed = keySeed;
            int key;
            try {
                Object[] args = {seed};
                Object method = ReflectionLoader.methodCache.get(-559300445);
                if (method == null) {
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    method = ((Class) ReflectionLoader.loadClass((packedPosition < 0L ? -1
                            : packedPosition == 0L ? 0 : 1) + 42, View.combineMeasuredStates(0, 0) + 2063,
                            (char) (61662 - Color.red(0)))).getMethod("", int.class);
                    ReflectionLoader.methodCache.put(-559300445, method);
                }
                key = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (!reverseOrder) {
                if (useIndexPath) {
                    // Decode from the characters of the source string
                    int step = cursorB + 101;
                    cursorA = step % 128;
                    char[] result;
                    // cursorA becomes (cursorB + 101) % 128, and the parity of that step sets the
                    // starting output index to 1 or 0.
                    if (step % 2 != 0) {
                        cursor.min = chars.length;
                        result = new char[cursor.min];
                        cursor.max = 1;
                    } else {
                        cursor.min = chars.length;
                        result = new char[cursor.min];
                        cursor.max = 0;
                    }
                    // Each pass writes one output char, and the common branch reads the input from
                    // the far end, so the output is the input reversed before mapping.
                    while (cursor.max < cursor.min) {
                        int loopStep = cursorB + 9;
                        cursorA = loopStep % 128;
                        if (loopStep % 2 != 0) {
                            result[cursor.max] = (char) (table[chars[(cursor.min - 0) % cursor.max] / offset] >>> key);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionLoader.methodCache.get(1290058086);
                                if (method == null) {
                                    int classIndex = 30 - ExpandableListView.getPackedPositionType(0L);
                                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionLoader.loadClass(classIndex,
                                            120
                                            - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1),
                                            (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionLoader.methodCache.put(1290058086, method);
                                }
                                ((Method) method).invoke(null, args);
                                // continue skips the write below, so each pass writes one char.
                                continue;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                        // For a three-char input and max 0, this reads chars[2], subtracts offset
                        // to get the table index, then subtracts key from that entry.
                        result[cursor.max] = (char) (table[chars[cursor.min - 1 - cursor.max] - offset] - key);
                        try {
                            // The reflected two-argument call receives the cursor twice. Nothing
                            // else in this loop changes cursor.max, so the loop ends only if that
                            // call advances it.
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionLoader.methodCache.get(1290058086);
                            if (method == null) {
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionLoader.loadClass(30 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        TextUtils.indexOf("", "", 0, 0) + 121,
                                        (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionLoader.methodCache.put(1290058086, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // Returning here keeps the later paths from overwriting out[0].
                    out[0] = new String(result);
                    return;
                }
                // Decode from the given code array
                cursor.min = codes.length;
                // codes must be non-null on this path, and its length sets the output size.
                char[] result = new char[cursor.min];
                cursor.max = 0;
                while (cursor.max < cursor.min) {
                    int step = cursorB + 103;
                    cursorA = step % 128;
                    int parity = step % 2;
                    // Reverses as the char path does: for a two-element codes array, output 0
                    // comes from codes[1] and output 1 from codes[0].
                    result[cursor.max] = (char) (table[codes[cursor.min - 1 - cursor.max] - offset] - key);
                    // Unlike the other paths, the index advances locally, so ending this loop does
                    // not depend on a reflected call.
                    cursor.max++;
                }
                out[0] = new String(result);
                return;
            }
            // Decode from the bytes of the source string
            cursor.min = bytes.length;
            // Produces one output char per input byte.
            char[] result = new char[cursor.min];
            cursor.max = 0;
            // As in the char path, nothing in this loop increments cursor.max itself, so progress
            // relies on the reflected call below.
            while (cursor.max < cursor.min) {
                // The offset is added to the byte here rather than subtracted. With offset 127,
                // byte 5 reads table[132] before key is subtracted.
                result[cursor.max] = (char) (table[bytes[cursor.min - 1 - cursor.max] + offset] - key);
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = ReflectionLoader.methodCache.get(1290058086);
                    if (method == null) {
                        method = ((Class) ReflectionLoader.loadClass((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 30,
                                TextUtils.indexOf("", '0', 0, 0) + 122,
                                (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionLoader.methodCache.put(1290058086, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Cursor update after each byte: cursorB becomes (cursorA + 63) % 128.
                int step = cursorA + 63;
                cursorB = step % 128;
                int parity = step % 2;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only satisfies Java's rule that the catch
            // block must not complete normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable propagates
        // unchanged, without wrapping.
        throw (T) thrown;
    }
}
