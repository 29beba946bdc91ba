/*
 * Turns byte arrays into lowercase hexadecimal text and builds an instance description from two
 * strings produced by decodeString around the held charset. decodeString shifts each source
 * character by an offset, passes it through a method found by reflection with decodeKey, and can
 * then rotate and reverse the result. Reflected methods are looked up once and kept in
 * ReflectionCache.methodCache under fixed int keys. Nearly every method also updates the shared
 * static counters flowState and flowCounter, always reduced modulo 128, and some methods branch on
 * the parity of those sums.
 */
package app.tango.o;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.nio.charset.Charset;

public final class ErrorHandler {
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int decodeKey;
    /**
     * flowCounter and flowState hold values in 0..127 after every update, since each assignment
     * takes a sum modulo 128.
     */
    private static int flowCounter;
    private static Charset defaultCharset;
    /**
     * Indexed by nibble value, so digit 10 maps to 'a' and the output is always lowercase.
     */
    private static final char[] HEX_DIGITS;
    private static int flowState;
    /**
     * Read when an instance is created; the static initializer has finished by then, so it holds
     * CharsetHolder.CHARSET.
     */
    private final Charset charset = ErrorHandler.defaultCharset;

    static {
        // With flowCounter still 0, the sum at the end is 9, flowState becomes 9, and because 9 is
        // odd the comparison sees 89 and initialization completes without throwing.
        flowState = 1;
        // decodeKey must be set here, before any call to decodeString reads it.
        initDecodeKey();
        ViewConfiguration.getKeyRepeatDelay();
        SystemClock.currentThreadTimeMillis();
        View.getDefaultSize(0, 0);
        defaultCharset = app.tango.protection.CharsetHolder.CHARSET;
        HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        int i = flowCounter + 9;
        flowState = i % 128;
        if ((i % 2 == 0 ? 88 : 89) != 89) {
            throw null;
        }
    }

    /**
     * Delegates to encodeHex with the shared digit table; when flowState + 61 is odd this path
     * throws instead of returning.
     */
    private static char[] toHexChars(byte[] bytes) {
        int i = flowState + 61;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 90 : 99) == 90) {
            encodeHex(bytes);
            ((Object) null).hashCode();
            throw null;
        }
        return encodeHex(bytes);
    }

    /**
     * Supplies HEX_DIGITS as the alphabet; the branch taken depends on the parity of flowState +
     * 51.
     */
    private static char[] encodeHex(byte[] bytes) {
        int i = flowState + 51;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 1 : 0) == 1) {
            encodeHex(bytes, HEX_DIGITS);
            ((Object) null).hashCode();
            throw null;
        }
        return encodeHex(bytes, HEX_DIGITS);
    }

    // Writes each byte as two digits, high nibble first.
    private static char[] encodeHex(byte[] bytes, char[] digits) {
        // The counter is read once into a local, so both updates to flowState below build on that
        // same starting value.
        int flowCounter = ErrorHandler.flowCounter;
        int i = flowCounter + 11;
        flowState = i % 128;
        int parity = i % 2;
        int length = bytes.length;
        // Each input byte yields exactly two characters, so an empty array gives an empty result.
        char[] out = new char[length << 1];
        int next = flowCounter + 5;
        flowState = next % 128;
        int nextParity = next % 2;
        int outIndex = 0;
        for (int index = 0; (index < length ? 0 : 1) != 1; index++) {
            int step = flowState + 117;
            ErrorHandler.flowCounter = step % 128;
            int stepParity = step % 2;
            int lowIndex = outIndex + 1;
            byte b = bytes[index];
            // Masking before the unsigned shift drops the sign bits that byte promotion adds; for
            // byte 0xAB (-85) the high nibble is 10 ('a') and the low nibble is 11 ('b').
            out[outIndex] = digits[(b & 0xf0) >>> 4];
            outIndex = lowIndex + 1;
            out[lowIndex] = digits[b & 0xf];
        }
        return out;
    }

    /**
     * Returns the text built from toHexChars; the method throws when flowCounter + 35 is even.
     */
    public static String toHexString(byte[] bytes) {
        String str = new String(toHexChars(bytes));
        int i = flowCounter + 35;
        flowState = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
        return str;
    }

    @Override
    public final String toString() {
        // Joins Object's default text, the decoded prefix, the charset and the decoded suffix in
        // that order.
        StringBuilder builder = new StringBuilder().append(super.toString());
        int offset = 204 - TextUtils.getOffsetAfter("", 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int length = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 12;
        int rotation = -MotionEvent.axisFromString("");
        Object[] prefix = new Object[1];
        // The prefix is decoded with reversal enabled, while the suffix below is decoded without
        // it.
        decodeString(offset, "", length, rotation, true, prefix);
        StringBuilder withCharset = builder.append(((String) prefix[0]).intern()).append(charset);
        int suffixOffset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 199;
        int suffixLength = -TextUtils.lastIndexOf("", '0', 0);
        int suffixRotation = -MotionEvent.axisFromString("");
        Object[] suffix = new Object[1];
        decodeString(suffixOffset, "", suffixLength, suffixRotation, false, suffix);
        String str = withCharset.append(((String) suffix[0]).intern()).toString();
        int i = flowCounter + 5;
        flowState = i % 128;
        int parity = i % 2;
        return str;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(int offset, String encoded, int length, int rotation, boolean reverse, Object[] out) {
        // Any throwable raised inside, including checked ones from the reflected calls, leaves
        // through sneakyThrow unchanged.
        try {
            Object source;
            // A null source is passed on as is, so reading from it in the loop would raise a
            // NullPointerException.
            if (encoded != null) {
                int i = decodeState + 5;
                decodeCounter = i % 128;
                if ((i % 2 != 0 ? 51 : 97) != 51) {
                    source = encoded.toCharArray();
                } else {
                    source = encoded.toCharArray();
                    int trap = 49 / 0;
                }
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            DecoderState state = new DecoderState();
            char[] decoded = new char[length];
            state.index = 0;
            // The loop body never increments state.index itself; it stops only because the second
            // reflected call, which receives state, moves the index forward.
            while (state.index < length) {
                state.current = chars[state.index];
                // Each output character starts as the source character plus offset, truncated to
                // 16 bits by the char cast, and is then replaced by the first reflected call's
                // result.
                decoded[state.index] = (char) (offset + state.current);
                int index = state.index;
                char c = decoded[index];
                int key = decodeKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) c;
                    // The Method is resolved through ReflectionCache.loadClass only on the first
                    // lookup and then reused from the cache under this key.
                    Object method = ReflectionCache.methodCache.get(-530434649);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "") + 18,
                                (ViewConfiguration.getTapTimeout() >> 16) + 1639, (char) KeyEvent.normalizeMetaState(0)))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methodCache.put(-530434649, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    // Reflection wraps an exception thrown by the invoked method; rethrowing the
                    // cause lets the callee's own exception surface.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                decoded[index] = charValue;
                try {
                    Object[] args = new Object[2];
                    // The same DecoderState goes in both argument slots, so the invoked method
                    // reads and updates a single object.
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.methodCache.get(-984350900);
                    if (method == null) {
                        int classIndex = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19;
                        int classOffset = 1325 - TextUtils.lastIndexOf("", '0', 0, 0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.loadClass(classIndex, classOffset,
                                (char) (7151 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-984350900, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // Rotates left by rotation places; for "abcde" with shift 2, the first two characters
            // move to the end, giving "cdeab". A shift larger than length makes System.arraycopy
            // throw.
            if (rotation > 0) {
                int i = decodeCounter + 47;
                decodeState = i % 128;
                int parity = i % 2;
                state.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
            }
            // Reversal runs after any rotation, so "cdeab" would come out as "baedc".
            if (reverse) {
                int i = decodeCounter + 43;
                decodeState = i % 128;
                if (i % 2 == 0) {
                }
                char[] reversed = new char[length];
                state.index = 0;
                while ((state.index < length ? 0 : 1) != 1) {
                    // Reads from the mirrored position, so index 0 takes the last character; the
                    // reflected call below advances the index, as in the first loop.
                    reversed[state.index] = decoded[length - state.index - 1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-984350900);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(18 - TextUtils.lastIndexOf("", '0'), Color.green(0) + 1326,
                                    (char) (MotionEvent.axisFromString("") + 7151)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-984350900, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                decoded = reversed;
            }
            // Callers read the result from out[0], because the method itself returns nothing.
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the key handed to the per-character reflected transform in decodeString.
     */
    static void initDecodeKey() {
        decodeKey = 819846683;
    }

    /**
     * Erasure turns the cast into a no-op, so a checked throwable is rethrown without being
     * declared; the RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
