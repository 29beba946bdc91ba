/*
 * Resolves a Charset from a name produced by decrypt and exposes it as CHARSET. The static
 * initializer fills keyTable first, then decodes six names in order and calls Charset.forName on
 * each, keeping only the sixth. decrypt maps keyTable through a reflected per-entry method to get
 * round keys. It then processes the input two words at a time through sixteen rounds, using
 * helpers on a ProtectionException object that also holds the block index and both halves. The
 * shared cursor fields are updated along the way.
 */
package app.tango.protection;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import app.tango.o.ProtectionException;

import java.lang.reflect.Method;
import java.nio.charset.Charset;

public final class TextEncoding {
    /**
     * cursorA is read to derive cursorB as (cursorA + constant) % 128. cursorC is set from
     * seedOffset in the static initializer.
     */
    private static int cursorA;
    private static int cursorB = 1;
    /**
     * Source of the round keys. initKeyTable sets it, and decrypt reads it twice per call.
     */
    private static int[] keyTable;
    private static int seedOffset;
    /**
     * Assigned once, in the static initializer, from the sixth decoded name.
     */
    public static final Charset CHARSET;
    private static int cursorC;

    static {
        cursorC = 1;
        // Must run before the first decrypt call, because decrypt reads keyTable.
        initKeyTable();
        long nanos = SystemClock.elapsedRealtimeNanos();
        // The length is 9 plus the sign of elapsed real time: 10 when it is positive, 9 when it is
        // zero.
        int firstLength = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 9;
        Object[] first = new Object[1];
        decrypt(new int[]{}, firstLength, first);
        // forName throws for an illegal or unsupported name, so each decoded name must be valid
        // even though this Charset is discarded.
        Charset.forName(((String) first[0]).intern());
        long uptime = SystemClock.uptimeMillis();
        // 9 minus the sign of uptime, which is 8 when uptime is positive.
        int secondLength = 9 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
        Object[] second = new Object[1];
        decrypt(new int[]{}, secondLength, second);
        Charset.forName(((String) second[0]).intern());
        // Edge slop below 65536 shifts to 0, giving a length of 6.
        int thirdLength = (ViewConfiguration.getEdgeSlop() >> 16) + 6;
        Object[] third = new Object[1];
        decrypt(new int[]{}, thirdLength, third);
        Charset.forName(((String) third[0]).intern());
        // A scroll-bar size below 256 shifts to 0, giving a length of 8.
        int fourthLength = 8 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] fourth = new Object[1];
        decrypt(new int[]{}, fourthLength, fourth);
        Charset.forName(((String) fourth[0]).intern());
        int fifthLength = KeyEvent.keyCodeFromString("") + 8;
        Object[] fifth = new Object[1];
        decrypt(new int[]{}, fifthLength, fifth);
        Charset.forName(((String) fifth[0]).intern());
        // Any thread id below 4194304 shifts to 0, giving a length of 5.
        int sixthLength = 5 - (android.os.Process.myTid() >> 22);
        Object[] sixth = new Object[1];
        decrypt(new int[]{}, sixthLength, sixth);
        CHARSET = Charset.forName(((String) sixth[0]).intern());
        // With seedOffset at its default of 0 the step is 107, so cursorC becomes 107, and since
        // 107 is odd the branch below is skipped.
        int step = seedOffset + 107;
        cursorC = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Decrypts pairs of 32-bit words with a 16-round Feistel cipher and stores the text in out[0].
    private static void decrypt(int[] blocks, int length, Object[] out) {
        // Every failure is rethrown undeclared through sneakyThrow, including causes unwrapped
        // from reflected calls.
        try {
            // state carries blockIndex, left and right across the rounds and is passed to the
            // reflected helpers.
            ProtectionException state = new ProtectionException();
            char[] halves = new char[4];
            // Allows two chars per input word. The final String keeps the first length chars, so
            // length must not exceed blocks.length * 2.
            char[] result = new char[blocks.length * 2];
            int[] table = keyTable;
            // Maps each keyTable entry through a reflected one-int method. Only the length of the
            // mapped table is used, to fix keyCount.
            if (table != null) {
                int tableLength = table.length;
                int[] decodedTable = new int[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    int entry = table[index];
                    int value;
                    try {
                        Object[] args = {entry};
                        Object method = ReflectionLoader.methodCache.get(-1364957100);
                        if (method == null) {
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) ReflectionLoader.loadClass((actionKeyTimeout < 0L ? -1
                                    : actionKeyTimeout == 0L ? 0 : 1) + 25,
                                    245 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                    (char) (-1 - TextUtils.indexOf("", '0', 0)))).getMethod("", int.class);
                            ReflectionLoader.methodCache.put(-1364957100, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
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
            int keyCount = table.length;
            int[] keys = new int[keyCount];
            // Maps keyTable again through the same cached method id, and these mapped values
            // become the working keys.
            int[] source = keyTable;
            if (source != null) {
                int sourceLength = source.length;
                int[] decodedSource = new int[sourceLength];
                for (int index = 0; index < sourceLength; index++) {
                    int step = cursorA + 97;
                    cursorB = step % 128;
                    int parity = step % 2;
                    int entry = source[index];
                    int value;
                    try {
                        Object[] args = {entry};
                        Object method = ReflectionLoader.methodCache.get(-1364957100);
                        if (method == null) {
                            method = ((Class) ReflectionLoader.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 27,
                                    ImageFormat.getBitsPerPixel(0) + 246, (char) Gravity.getAbsoluteGravity(0, 0)))
                                    .getMethod("", int.class);
                            ReflectionLoader.methodCache.put(-1364957100, method);
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedSource[index] = value;
                }
                source = decodedSource;
            }
            // Both arrays derive from keyTable, so source holds at least keyCount entries.
            System.arraycopy(source, 0, keys, 0, keyCount);
            state.blockIndex = 0;
            // Each pass reads two words starting at blockIndex. After the zeroing above, this
            // method never changes blockIndex, so progress depends on the reflected call at the
            // end of the pass.
            while (state.blockIndex < blocks.length) {
                // Splits each 32-bit word into high and low 16-bit halves, so 0x12345678 gives
                // 0x1234 and 0x5678.
                halves[0] = (char) (blocks[state.blockIndex] >> 16);
                halves[1] = (char) blocks[state.blockIndex];
                halves[2] = (char) (blocks[state.blockIndex + 1] >> 16);
                halves[3] = (char) blocks[state.blockIndex + 1];
                // Reassembles the halves into one int each. Because char is unsigned, (0x1234 <<
                // 16) + 0x5678 restores 0x12345678.
                state.left = (halves[0] << 16) + halves[1];
                state.right = (halves[2] << 16) + halves[3];
                // reorderKeys receives the keys array before the rounds and again after them, so
                // each block sees keys as the previous call left them.
                ProtectionException.reorderKeys(keys);
                int step = cursorA + 65;
                cursorB = step % 128;
                int parity = step % 2;
                int round = 0;
                // The rounds read keys[0] through keys[15], and keys[16] and keys[17] are used
                // after the loop, so keyCount must be at least 18.
                while (round < 16) {
                    int roundStep = cursorA + 111;
                    cursorB = roundStep % 128;
                    if (roundStep % 2 == 0) {
                        state.left ^= keys[round];
                        int mixed = ProtectionException.roundFunction(state.left);
                        int next;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = mixed;
                            args[0] = state;
                            Object method = ReflectionLoader.methodCache.get(629722803);
                            if (method == null) {
                                method = ((Class) ReflectionLoader.loadClass(19 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1872,
                                        (char) (5271 - Color.green(0))))
                                        .getMethod("", Object.class, int.class, Object.class, Object.class);
                                ReflectionLoader.methodCache.put(629722803, method);
                            }
                            next = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        state.left = state.right;
                        state.right = next;
                        round += 124;
                        continue;
                    }
                    // Each round XORs left with its round key and runs roundFunction on it. A
                    // reflected four-argument helper then returns the new right, while the old
                    // right becomes left.
                    state.left ^= keys[round];
                    int mixed = ProtectionException.roundFunction(state.left);
                    int next;
                    try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = ReflectionLoader.methodCache.get(629722803);
                        if (method == null) {
                            method = ((Class) ReflectionLoader.loadClass((android.os.Process.getThreadPriority(0) + 20 >> 6) + 19,
                                    Color.red(0) + 1872, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 5271)))
                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                            ReflectionLoader.methodCache.put(629722803, method);
                        }
                        next = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    state.left = state.right;
                    state.right = next;
                    round++;
                }
                // Undoes the swap from the last round, then combines right with keys[16] and left
                // with keys[17] by XOR.
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
                state.right ^= keys[16];
                state.left ^= keys[17];
                int leftCopy = state.left;
                int rightCopy = state.right;
                // Splits left and right back into four chars, each high half before its low half.
                halves[0] = (char) (state.left >>> 16);
                halves[1] = (char) state.left;
                halves[2] = (char) (state.right >>> 16);
                halves[3] = (char) state.right;
                ProtectionException.reorderKeys(keys);
                // Writes the four chars starting at blockIndex * 2, so for blockIndex 2 they fill
                // positions 4 to 7.
                result[state.blockIndex * 2] = halves[0];
                result[state.blockIndex * 2 + 1] = halves[1];
                result[state.blockIndex * 2 + 2] = halves[2];
                result[state.blockIndex * 2 + 3] = halves[3];
                // This reflected two-argument call is the last step of each block pass and
                // receives state twice.
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionLoader.methodCache.get(754943731);
                    if (method == null) {
                        int classIndex = TextUtils.lastIndexOf("", '0') + 40;
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        long uptime = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionLoader.loadClass(classIndex,
                                1582 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                (char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 49118)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionLoader.methodCache.put(754943731, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int endStep = cursorA + 95;
                cursorB = endStep % 128;
                int endParity = endStep % 2;
            }
            // Keeps the first length chars. A two-word input yields four chars, so length may be
            // at most 4 in that case.
            out[0] = new String(result, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets keyTable to a fresh array, which every decrypt call reads.
     */
    static void initKeyTable() {
        keyTable = new int[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets the throwable propagate as is, without wrapping.
        throw (T) thrown;
    }
}
