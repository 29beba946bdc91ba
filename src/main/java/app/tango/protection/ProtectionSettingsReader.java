/*
 * Builds a Token from a Receiver by reading a user id, an int length and, only when the receiver
 * reports a certain key, an optional string wrapped in a Maybe. Every key name is produced by
 * decodeChars, which runs each pair of chars of an encoded string through sixteen rounds of mixing
 * with the masked round keys. Those rounds call helper methods that are looked up by reflection
 * once and then cached in ReflectionLoader.methodCache. Both methods step static counters modulo
 * 128, and in create the parity of that counter picks which key length the presence check uses.
 */
package app.tango.protection;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrorel.protection.functional.Maybe;
import com.welrorel.protection.model.Token;
import com.welrorel.protection.model.setOnLongClickListener;

import java.lang.reflect.Method;

@SuppressWarnings("unused")
public final class ProtectionSettingsReader {

    /**
     * Kept in the range 0 to 127 by the modulo 128 applied at every update; each call and each
     * round advances one of the pair.
     */
    private static int decodeCounter;
    private static int decodeCounterNext = 1;

    // Masked round keys of the string cipher
    private static char key0 = '\u9f26';
    private static char key1 = '\u315f';
    private static char key2 = '\u603c';
    private static char key3 = '\u827a';

    /**
     * Same modulo 128 counter pair as the decode counters, stepped only by create.
     */
    private static int createCounter;
    private static int createCounterNext = 1;

    /**
     * Reads the settings from the given receiver.
     *
     * @param sessionGenerateDelegate Source of the setting values.
     * @return Settings built from the values.
     * @throws ReceiverException If a value cannot be read.
     */
    public static Token create(final Receiver sessionGenerateDelegate) throws ReceiverException {
        // With createCounterNext at 1 the counter is 52, which is even, so the comparison yields
        // 50 and the else branch runs; an odd counter takes the first branch.
        int counter = createCounterNext + 51;
        createCounter = counter % 128;
        Maybe optionalValue;
        resolve: {
            if ((counter % 2 != 0 ? 76 : 50) != 50) {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // The base is reduced by the sign of the timeout: a positive timeout gives 64,
                // zero gives 65, a negative one gives 66.
                int keyLength = 65 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                Object[] decoded = new Object[1];
                decodeChars("",
                        keyLength, decoded);
                // A missing key leaves optionalValue empty, and the labelled break skips the
                // string read below so the Token is still built.
                if (!sessionGenerateDelegate.hasKey(((String) decoded[0]).intern())) {
                    optionalValue = Maybe.empty();
                    break resolve;
                }
            } else {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int keyLength = 18 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                Object[] decoded = new Object[1];
                decodeChars("",
                        keyLength, decoded);
                if (!sessionGenerateDelegate.hasKey(((String) decoded[0]).intern())) {
                    optionalValue = Maybe.empty();
                    break resolve;
                }
            }
            // Thread priorities run from -20 to 19, so adding 20 gives 0 to 39 and shifting right
            // by 6 gives 0, making the length 17.
            int keyLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 17;
            Object[] decoded = new Object[1];
            decodeChars("",
                    keyLength, decoded);
            String value = sessionGenerateDelegate.getString(((String) decoded[0]).intern());
            // Reached only after the presence check passed, so the value is read only for a key
            // the receiver reported.
            optionalValue = Maybe.of(new setOnLongClickListener(value));
            int nextCounter = createCounter + 83;
            createCounterNext = nextCounter % 128;
            int parity = nextCounter % 2;
        }
        // The user id and the length are read on every call, whether or not the optional value was
        // found.
        int userIdKeyLength = TextUtils.lastIndexOf("", '0', 0) + 6;
        Object[] userIdKey = new Object[1];
        decodeChars("", userIdKeyLength, userIdKey);
        final String userId = sessionGenerateDelegate.getString(((String) userIdKey[0]).intern());
        // Color.green(0) is 0, so the key length is 10.
        int lengthKeyLength = 10 - Color.green(0);
        Object[] lengthKey = new Object[1];
        decodeChars("", lengthKeyLength, lengthKey);
        final int sessionIdByteLength = sessionGenerateDelegate.getInt(((String) lengthKey[0]).intern());
        return new Token(userId, sessionIdByteLength, optionalValue);
    }

    // Decodes an obfuscated string two chars at a time with a 16-round block cipher
    private static void decodeChars(String encodedStr, int dValue, Object[] result) {
        try {
            // Counter advanced on every call before any decoding, and again for each pair and each
            // round below.
            int counter = decodeCounterNext + 51;
            int nextCounter = counter % 128;
            decodeCounter = nextCounter;
            int parity = counter % 2;
            Object keyStr;
            // A null input skips the char array conversion, so the cast gives null and reading its
            // length throws, which the outer catch passes on unchanged.
            if ((encodedStr != null ? 1 : 0) != 0) {
                nextCounter += 99;
                decodeCounterNext = nextCounter % 128;
                if (nextCounter % 2 == 0) {
                    encodedStr.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                keyStr = encodedStr.toCharArray();
            } else {
                keyStr = encodedStr;
            }
            char[] encodedToCharArr = (char[]) keyStr;
            CipherState priority = new CipherState();
            // Output has the input's length; the loop reads two chars per step, so the input
            // length must be even or level + 1 runs past the end.
            char[] decodedArr = new char[encodedToCharArr.length];
            priority.level = 0;
            char[] encodedRemChars = new char[2];
            // level is not advanced anywhere in this method; the loop can only end if the
            // reflected call that receives priority changes it.
            while (priority.level < encodedToCharArr.length) {
                int pairCounter = decodeCounter + 9;
                decodeCounterNext = pairCounter % 128;
                int pairParity = pairCounter % 2;
                encodedRemChars[0] = encodedToCharArr[priority.level];
                encodedRemChars[1] = encodedToCharArr[priority.level + 1];
                // Round sum that falls by 40503 each round as int arithmetic: 58224, then 17721,
                // then -22782, and so on for 16 rounds.
                int wa = 58224;
                int wb = 0;
                while (true) {
                    // After the sixteenth round the mixed pair is written to the output at the
                    // same index it was read from.
                    if ((wb < 16 ? 1 : 0) != 1) {
                        decodedArr[priority.level] = encodedRemChars[0];
                        decodedArr[priority.level + 1] = encodedRemChars[1];
                        try {
                            Object[] objArr = new Object[2];
                            objArr[1] = priority;
                            objArr[0] = priority;
                            // Looked up by a fixed int id; the first use loads the class and
                            // resolves the method, later calls reuse the cached Method.
                            Object advanceMethod = ReflectionLoader.methodCache.get(662032140);
                            if (advanceMethod == null) {
                                int classNameLength = 19 - TextUtils.getTrimmedLength("");
                                int classNameOffset = 1675 - ExpandableListView.getPackedPositionChild(0L);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                advanceMethod = ((Class) ReflectionLoader.loadClass(classNameLength, classNameOffset,
                                        (char) (5140
                                        - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionLoader.methodCache.put(662032140, advanceMethod);
                            }
                            ((Method) advanceMethod).invoke(null, objArr);
                            break;
                        } catch (Throwable th) {
                            // Reflection wraps exceptions from the invoked method, so its cause is
                            // rethrown to surface the real failure.
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                    int roundCounter = decodeCounter + 93;
                    decodeCounterNext = roundCounter % 128;
                    int roundParity = roundCounter % 2;
                    char right = encodedRemChars[1];
                    char left = encodedRemChars[0];
                    // Operator precedence makes this (left + wa) XOR ((left << 4) + keyPart); the
                    // cast keeps only the low 16 bits of the XOR with the long constant.
                    int mixedLeft = left + wa ^ (left << 4) + (char) (int) (key0 ^ 0xdeabcdcd4c19f1ceL);
                    int shiftedLeft = left >>> 5;
                    char roundKeyRight = key3;
                    char newRight;
                    try {
                        Object[] objArr = new Object[4];
                        objArr[3] = (int) roundKeyRight;
                        objArr[2] = shiftedLeft;
                        objArr[1] = mixedLeft;
                        objArr[0] = (int) right;
                        Object roundMethod = ReflectionLoader.methodCache.get(1756072138);
                        if (roundMethod == null) {
                            int classNameLength = 42 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            roundMethod = ((Class) ReflectionLoader.loadClass(classNameLength,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1229,
                                    (char) View.resolveSize(0, 0)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionLoader.methodCache.put(1756072138, roundMethod);
                        }
                        // The helper returns a boxed Character that becomes the new right half.
                        newRight = (Character) ((Method) roundMethod).invoke(null, objArr);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    encodedRemChars[1] = newRight;
                    char currentLeft = encodedRemChars[0];
                    // Second half round: the left half is mixed using the right half just
                    // computed, with key1 and key2 in place of key0 and key3.
                    int mixedRight = newRight + wa ^ (newRight << 4) + (char) (int) (key1 ^ 0xdeabcdcd4c19f1ceL);
                    int shiftedRight = newRight >>> 5;
                    char roundKeyLeft = key2;
                    char newLeft;
                    try {
                        Object[] objArr = new Object[4];
                        objArr[3] = (int) roundKeyLeft;
                        objArr[2] = shiftedRight;
                        objArr[1] = mixedRight;
                        objArr[0] = (int) currentLeft;
                        Object roundMethod = ReflectionLoader.methodCache.get(1756072138);
                        if (roundMethod == null) {
                            // Same cache id as the first half round, so whichever path runs first
                            // fills the entry and the other reuses it.
                            roundMethod = ((Class) ReflectionLoader.loadClass(41 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    MotionEvent.axisFromString("") + 1230,
                                    (char) ExpandableListView.getPackedPositionGroup(0L)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionLoader.methodCache.put(1756072138, roundMethod);
                        }
                        newLeft = (Character) ((Method) roundMethod).invoke(null, objArr);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    encodedRemChars[0] = newLeft;
                    // The round sum changes only after both halves are updated, so both halves of
                    // a round share one value.
                    wa -= 40503;
                    wb++;
                }
            }
            // Only the first dValue chars are kept, so dValue must lie between 0 and the input
            // length.
            result[0] = new String(decodedArr, 0, dValue);
        } catch (Throwable throwable) {
            // Any failure, checked or not, leaves unwrapped, so callers see the original exception
            // type.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is erased at run time, letting a checked exception be thrown without being
     * declared; the return type allows callers to write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
