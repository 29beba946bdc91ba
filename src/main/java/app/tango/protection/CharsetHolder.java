/*
 * Resolves the Charset held in CHARSET once, during class initialization. The static block first
 * sets three mixing fields through initKeys. It then passes three encoded strings to decrypt,
 * together with a char computed from TextUtils and an int computed from elapsed CPU time; decrypt
 * writes the decoded charset name into a one-element array. decrypt walks the payload one
 * character at a time, using four reflectively resolved static methods that update a shared
 * DecodeCursor and two key arrays. Each output character mixes the payload character with an
 * updated key and the three mixing fields. The currentState, previousState, flag and counter
 * fields change around these steps but never feed into the decoded text.
 */
package app.tango.protection;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.nio.charset.Charset;

public final class CharsetHolder
{
    private static int currentState = 1;
    private static int previousState;
    /**
     * keyMixInt, keyMixChar and keyMixLong are set by initKeys, and decrypt XORs each one with
     * 0x55d258fd52b14d25L before use, so initKeys has to run before any call to decrypt.
     */
    private static int keyMixInt;
    private static char keyMixChar;
    private static long keyMixLong;
    /**
     * Assigned once in the static block; if the decoded name is not a supported charset,
     * Charset.forName throws and the class fails to initialize.
     */
    public static final Charset CHARSET;
    private static int flag = 1;
    private static int counter;

    // Decodes an encoded string into output[0]; the mixing steps are resolved reflectively.
    private static void decrypt(String inputText, String outputText,
            char sharedMixChar, int groupLength, String fileName, Object[] output) {
        try {
            int previousSnapshot = currentState + 107;
            previousState = previousSnapshot % 128;
            if (previousSnapshot % 2 != 0) {
                throw null;
            }
            Object sourceBuffer;
            // A null argument stays null here, so the later .length on it throws
            // NullPointerException, which the outer catch rethrows unchecked.
            if (fileName != null) {
                sourceBuffer = fileName.toCharArray();
                int snapshot = currentState + 107;
                previousState = snapshot % 128;
                int parity = snapshot % 2;
            } else {
                sourceBuffer = fileName;
            }
            char[] nameChars = (char[]) sourceBuffer;
            Object inputBuffer;
            if (outputText != null) {
                int snapshot = currentState + 59;
                previousState = snapshot % 128;
                if (snapshot % 2 != 0) {
                    outputText.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                inputBuffer = outputText.toCharArray();
                int next = previousState + 89;
                currentState = next % 128;
                int parity = next % 2;
            } else {
                inputBuffer = outputText;
            }
            char[] payloadChars = (char[]) inputBuffer;
            Object sourceString;
            if (inputText != null) {
                int next = previousState + 121;
                currentState = next % 128;
                int parity = next % 2;
                sourceString = inputText.toCharArray();
            } else {
                sourceString = inputText;
            }
            char[] sourceChars = (char[]) sourceString;
            DecodeCursor cursor = new DecodeCursor();
            // Copies are used so that the key adjustments and the per-character writes below work
            // on local arrays only.
            char[] primaryKeys = new char[sourceChars.length];
            char[] secondaryKeys = new char[nameChars.length];
            System.arraycopy(sourceChars, 0, primaryKeys, 0, sourceChars.length);
            System.arraycopy(nameChars, 0, secondaryKeys, 0, nameChars.length);
            // Only element 0 of the primary keys and element 2 of the secondary keys are adjusted,
            // so inputText needs at least one character and fileName at least three, or an
            // ArrayIndexOutOfBoundsException ends decoding.
            primaryKeys[0] = (char) ((int) primaryKeys[0] ^ (int) sharedMixChar);
            secondaryKeys[2] = (char) ((int) secondaryKeys[2] + groupLength);
            // The output has exactly the payload's length, and each pass of the loop fills the
            // slot at cursor.offset.
            char[] mixedBuffer = new char[payloadChars.length];
            cursor.offset = 0;
            while (true) {
                boolean done = cursor.offset >= payloadChars.length;
                if (done) {
                    break;
                }
                int key1;
                try {
                    Object[] args = {cursor};
                    // Every reflective step follows the same pattern: take the Method from
                    // DynamicLoader.methodCache under a fixed key, and on first use resolve it
                    // through DynamicLoader.loadClass, cache it, then invoke it statically.
                    Object method = DynamicLoader.methodCache.get(1572194605);
                    if (method == null) {
                        int classId = 26 - ImageFormat.getBitsPerPixel(0);
                        long uptime = SystemClock.elapsedRealtime();
                        method = ((Class) DynamicLoader.loadClass(classId,
                                (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 671,
                                (char) (Color.blue(0) + 4923))).getMethod("c", Object.class);
                        DynamicLoader.methodCache.put(1572194605, method);
                    }
                    key1 = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    // Method.invoke wraps the callee's exception in InvocationTargetException, so
                    // rethrowing the cause brings up the original error; a Throwable without a
                    // cause is rethrown unchanged.
                    Throwable declaredCause = error.getCause();
                    if (declaredCause != null) {
                        throw declaredCause;
                    }
                    throw error;
                }
                int key2;
                try {
                    Object[] args = {cursor};
                    Object method = DynamicLoader.methodCache.get(-761907446);
                    if (method == null) {
                        method = ((Class) DynamicLoader.loadClass(26 - ImageFormat.getBitsPerPixel(0), 1932 - Color.red(0),
                                (char) (41334 - TextUtils.lastIndexOf("", '0')))).getMethod("e", Object.class);
                        DynamicLoader.methodCache.put(-761907446, method);
                    }
                    key2 = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable declaredCause = error.getCause();
                    if (declaredCause != null) {
                        throw declaredCause;
                    }
                    throw error;
                }
                // The index cycles 0, 1, 2, 3 as offset grows (offset 5 reads index 1). The
                // product cannot overflow int, since 32718 * 65535 = 2,144,174,130, which is below
                // Integer.MAX_VALUE.
                int maskedPrimary = 32718 * primaryKeys[cursor.offset % 4];
                char decodedSymbol = secondaryKeys[key1];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) decodedSymbol;
                    args[1] = maskedPrimary;
                    args[0] = cursor;
                    Object method = DynamicLoader.methodCache.get(-1776071985);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) DynamicLoader.loadClass(37 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                1345 - ExpandableListView.getPackedPositionType(0L),
                                (char) (android.os.Process.myPid() >> 22)))
                                .getMethod("a", Object.class, int.class, int.class);
                        DynamicLoader.methodCache.put(-1776071985, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable declaredCause = error.getCause();
                    if (declaredCause != null) {
                        throw declaredCause;
                    }
                    throw error;
                }
                int fallbackMaskedPrimary = 32718 * primaryKeys[key2];
                char fallbackSymbol = secondaryKeys[key1];
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) fallbackSymbol;
                    args[0] = fallbackMaskedPrimary;
                    Object method = DynamicLoader.methodCache.get(1676885904);
                    if (method == null) {
                        method = ((Class) DynamicLoader.loadClass(18 - TextUtils.indexOf("", '0', 0), View.resolveSize(0, 0) + 1176,
                                (char) (194 - Color.alpha(0)))).getMethod("b", int.class, int.class);
                        DynamicLoader.methodCache.put(1676885904, method);
                    }
                    // The char returned by method b replaces the value taken from
                    // secondaryKeys[key1] before it is stored back.
                    decodedSymbol = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable error) {
                    Throwable declaredCause = error.getCause();
                    if (declaredCause != null) {
                        throw declaredCause;
                    }
                    throw error;
                }
                // These write-backs at key2 change the keys that later characters use.
                // primaryKeys[key2] has to be updated before the next line reads it.
                secondaryKeys[key2] = decodedSymbol;
                primaryKeys[key2] = cursor.symbol;
                int masked = cursor.offset;
                // The output character is primaryKeys[key2] XOR the payload character XOR the
                // three mixing fields, each unmasked with the same long constant. keyMixInt is
                // truncated to int and keyMixChar to char first, and the final cast to char keeps
                // only the low 16 bits.
                long combined = primaryKeys[key2] ^ payloadChars[masked] ^ (keyMixLong ^ 0x55d258fd52b14d25L);
                long maskedBySalt = (int) (keyMixInt ^ 0x55d258fd52b14d25L) ^ combined;
                char finalMappedChar = (char) (int) (maskedBySalt ^ (char) (int) (keyMixChar ^ 0x55d258fd52b14d25L));
                mixedBuffer[masked] = finalMappedChar;
                cursor.offset++;
            }
            // An empty payload skips the loop entirely, so no reflective method runs.
            output[0] = new String(mixedBuffer);
        } catch (Throwable wrapper$) {
            throw rethrow$(wrapper$);
        }
    }

    /**
     * Because generics are erased, the cast to T is unchecked at runtime, which lets any
     * Throwable, checked or not, escape without a throws clause. The RuntimeException return type
     * lets callers write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable toThrow) throws T {
        throw (T) toThrow;
    }

    static {
        // Must come before decrypt, which reads the three mixing fields.
        initKeys();
        char sharedCharA = (char) (TextUtils.lastIndexOf("", '0', 0) + 53842);
        long cpuTicks = android.os.Process.getElapsedCpuTime();
        int longHigh = 859028260 - (cpuTicks < 0L ? -1 : cpuTicks == 0L ? 0 : 1);
        Object[] carrier = new Object[1];
        decrypt("\u235c\u33bb\u5133\ue6d2", "\uad24\u13ef\ua598\u3bd0\u23d6", sharedCharA, longHigh, "\ue132\udfa5\uad52\u9b0e", carrier);
        // decrypt leaves the decoded String in carrier[0]; it is interned before lookup.
        CHARSET = Charset.forName(((String) carrier[0]).intern());
        int next = counter + 27;
        flag = next % 128;
        if ((next % 2 == 0 ? 21 : 10) == 21) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Package-private, so calling it again only rewrites the same three constants.
     */
    static void initKeys() {
        keyMixLong = -3540685072685028329L;
        keyMixInt = (int) 1387351333L;
        keyMixChar = '\u4d25';
    }
}
