/*
 * Stream cipher whose setKey accepts only a 32-byte key and extends it with the IV: after the base
 * class loads key and IV, IV data is read into keyState, the state passes through permute(20,
 * ...), and selected output words minus their inputs replace parts of keyState before the last IV
 * data is loaded. getName and the setKey error messages come from decodeComplex, which builds text
 * from byteTable or shortTable through reflected helper methods cached in ReflectionCache. The
 * static int fields are counters rewritten on each call, and ivLength picks its length from their
 * parity.
 */
package app.tango.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class DerivedKeyEngine extends app.tango.crypto.StreamCipher {
    /**
     * cursor and pendingIndex are rewritten by decodeComplex; state and savedState by setKey,
     * getName and ivLength. Each new value is an earlier value plus a constant, reduced mod 128.
     */
    private static int cursor = 1;
    private static int savedState = 0;
    private static int state = 1;
    /**
     * Source data for decodeComplex: entries are read backwards from a computed offset, and each,
     * XORed with the long constant and truncated to a byte, gives one character step.
     */
    private static byte[] byteTable = {-45, -122, -29, -52, -64, -61, -48, 26, 48, 97, -6, 54, 61, 45, 100, -2, 58, 33, 56, 93, -126, 33, 49, 43, 114, -18, 57, 88, -126, 40, 41, 53, 54, 49, 40, 89, -126, 99, -1, 49, 36, 60, 33, 106, 85, 107, -100, 61, 92, 88, -93, 123, 98, 100, 83, 32, -94, 62, 95, 116, 90, 117, 101, 93, 116, -109, 56, 56, 56};
    /**
     * Alternative 16-bit source that decodeComplex reads in place of byteTable when the byte path
     * yields no array.
     */
    private static short[] shortTable = null;
    private static int pendingIndex = 0;
    /**
     * Seeds passed to the reflected helpers and, after XOR with the long constant, added as
     * offsets or lengths in decodeComplex.
     */
    private static int seedA = 66888551;
    private static int seedB = -207766483;
    private static int seedC = -1851107965;

    @Override // app.tango.crypto.StreamCipher
    protected final void setKey(byte[] key, byte[] iv) {
        // With state 1, savedState becomes 80; next is then 159, odd, so the normal return is
        // taken and state becomes 31.
        savedState = (state + 79) % 128;
        // Only a non-null key of exactly 32 bytes is accepted; a key of any other length and a
        // null key each raise IllegalArgumentException, with messages that start with getName()
        // and differ in the decoded suffix.
        if (key != null && key.length == 32) {
            super.setKey(key, iv);
            // The IV data is placed in keyState before permute, so the mixed words depend on both
            // key and IV.
            app.tango.crypto.LittleEndian.toInts(iv, 8, keyState, 8, 2);
            // permute writes into a separate array so keyState still holds the inputs that the
            // subtractions below need.
            int[] mixed = new int[keyState.length];
            permute(20, keyState, mixed);
            // Derived words: mixed output minus the input state at the same position.
            keyState[1] = mixed[0] - keyState[0];
            keyState[2] = mixed[5] - keyState[5];
            keyState[3] = mixed[10] - keyState[10];
            keyState[4] = mixed[15] - keyState[15];
            // Int subtraction wraps mod 2^32, so negative derived words are expected and valid.
            keyState[11] = mixed[6] - keyState[6];
            keyState[12] = mixed[7] - keyState[7];
            keyState[13] = mixed[8] - keyState[8];
            keyState[14] = mixed[9] - keyState[9];
            // This load must follow the subtractions, because they read keyState[6] and
            // keyState[7], which it overwrites.
            app.tango.crypto.LittleEndian.toInts(iv, 16, keyState, 6, 2);
            int next = savedState + 79;
            state = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return;
        }
        // A non-null key of the wrong length lands here; the message is getName() followed by text
        // decoded with this branch's seeds.
        if (key != null) {
            StringBuilder builder = new StringBuilder().append(getName());
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int index = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1839794545;
            int lengthSeed = (ViewConfiguration.getDoubleTapTimeout() >> 16) - 72;
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int builderSeed = 262070539 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            short shift = (short) (-90 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
            byte mask = (byte) (ViewConfiguration.getTouchSlop() >> 8);
            Object[] result = new Object[1];
            decodeComplex(index, lengthSeed, builderSeed, shift, mask, result);
            throw new IllegalArgumentException(builder.append(((String) result[0]).intern()).toString());
        }
        // A null key lands here and gets a message built the same way but from different seeds.
        StringBuilder builder = new StringBuilder().append(getName());
        int index = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1839794508;
        int lengthSeed = -16777273 - Color.rgb(0, 0, 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int builderSeed = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 262070538;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        short shift = (short) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 15);
        byte mask = (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] result = new Object[1];
        decodeComplex(index, lengthSeed, builderSeed, shift, mask, result);
        throw new IllegalArgumentException(builder.append(((String) result[0]).intern()).toString());
    }

    @Override // app.tango.crypto.StreamCipher
    public final String getName() {
        // With an odd state the step is even, so the second decodeComplex call supplies the name;
        // getName reads state but writes only savedState.
        int step = state + 21;
        savedState = step % 128;
        if (step % 2 != 0) {
            Object[] result = new Object[1];
            decodeComplex(1839794502 >>> TextUtils.lastIndexOf("", '~'), 21 >> KeyEvent.normalizeMetaState(0), 262070595 - View.MeasureSpec.getMode(1), (short) (1 / View.MeasureSpec.makeMeasureSpec(1, 1)), (byte) Color.red(0), result);
            return ((String) result[0]).intern();
        }
        Object[] result = new Object[1];
        decodeComplex(TextUtils.lastIndexOf("", '0') + 1839794502, -87 - KeyEvent.normalizeMetaState(0), 262070595 - View.MeasureSpec.getMode(0), (short) (View.MeasureSpec.makeMeasureSpec(0, 0) + 19), (byte) Color.red(0), result);
        return ((String) result[0]).intern();
    }

    @Override // app.tango.crypto.StreamCipher
    protected final int ivLength() {
        int step = state + 65;
        int next = step % 128;
        savedState = next;
        // An odd step gives 65 and an even one 24; with state 1 the step is 66, so the result is
        // 24 and state becomes (66 + 25) % 128 = 91.
        int length = (step % 2 != 0 ? 65 : 32) != 65 ? 24 : 65;
        next += 25;
        state = next % 128;
        return length;
    }

    // Decodes an obfuscated string from the tables into result[0].
    private static void decodeComplex(int index, int lengthSeed, int builderSeed, short shift, byte mask, Object[] result) {
        // Any throwable, checked or not, goes out through rethrow, so callers receive it without a
        // declared exception.
        try {
            // decodeState carries offset, count, previous and current between this method and the
            // reflected helper n; its current character after the n call is the first one
            // appended.
            DecodeState decodeState = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int seed = seedA;
            int length;
            try {
                Object[] args = new Object[2];
                args[1] = seed;
                args[0] = lengthSeed;
                // Reflected methods are cached in ReflectionCache.methods by integer key, so class
                // loading and getMethod run only on the first lookup for each key; both j lookups
                // share key 1237416083.
                Object method = ReflectionCache.methods.get(1237416083);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40,
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1136,
                            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                            .getMethod("j", int.class, int.class);
                    ReflectionCache.methods.put(1237416083, method);
                }
                // j(lengthSeed, seedA) gives the text length, or -1 to take the byte-table path
                // that recomputes the length.
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int fromBytes;
            if (length == -1) {
                int step = cursor + 25;
                pendingIndex = step % 128;
                fromBytes = 1;
            } else {
                fromBytes = 0;
            }
            if (fromBytes != 0) {
                int step = cursor + 61;
                pendingIndex = step % 128;
                byte[] bytes;
                converted: {
                    if (step % 2 != 0) {
                        bytes = byteTable;
                        int zero = 57 / 0;
                        if (bytes == null) {
                            break converted;
                        }
                    } else {
                        bytes = byteTable;
                        if (bytes == null) {
                            break converted;
                        }
                    }
                    // Each byte of byteTable goes through the reflected h into a new array,
                    // leaving byteTable itself unchanged.
                    int count = bytes.length;
                    byte[] decoded = new byte[count];
                    int position = 0;
                    while (position < count) {
                        byte value = bytes[position];
                        byte byteValue;
                        try {
                            Object[] args = {(int) value};
                            Object method = ReflectionCache.methods.get(-1850135205);
                            if (method == null) {
                                int classSeed = View.resolveSize(0, 0) + 18;
                                int classOffset = 1621 - Color.blue(0);
                                float length1 = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(classSeed, classOffset,
                                        (char) (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1)))
                                        .getMethod("h", int.class);
                                ReflectionCache.methods.put(-1850135205, method);
                            }
                            byteValue = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[position] = byteValue;
                        position++;
                    }
                    bytes = decoded;
                }
                if (bytes != null) {
                    byte[] table = byteTable;
                    int seedValue = seedC;
                    int tableIndex;
                    try {
                        Object[] args = new Object[2];
                        args[1] = seedValue;
                        args[0] = index;
                        Object method = ReflectionCache.methods.get(1237416083);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) ReflectionCache.loadClass((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 40,
                                    1135 - ImageFormat.getBitsPerPixel(0), (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                                    .getMethod("j", int.class, int.class);
                            ReflectionCache.methods.put(1237416083, method);
                        }
                        tableIndex = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // XOR with the long constant followed by the int cast keeps only its low 32
                    // bits, and the outer byte cast only the low 8, so the length lies between
                    // -128 and 127; a non-positive result yields an empty string.
                    length = (byte) ((byte) (int) (table[tableIndex] ^ 0x90b4368803fca338L)
                            + (int) (seedA ^ 0x90b4368803fca338L));
                } else {
                    length = (short) ((short) (int) (shortTable[index + (int) (seedC ^ 0x90b4368803fca338L)]
                            ^ 0x90b4368803fca338L) + (int) (seedA ^ 0x90b4368803fca338L));
                }
            }
            if (length > 0) {
                int step = cursor + 41;
                pendingIndex = step % 128;
                // The loop below reads entries from offset downwards, one per character after the
                // first, so the length - 1 entries it uses end at this position.
                decodeState.offset = index + length - 2 + (int) (seedC ^ 0x90b4368803fca338L) + (fromBytes != 0 ? 1 : 0);
                int builderKey = seedB;
                Object appended;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = builderKey;
                    args[1] = builderSeed;
                    args[0] = decodeState;
                    Object method = ReflectionCache.methods.get(-1495550575);
                    if (method == null) {
                        int classSeed = 19 - (ViewConfiguration.getEdgeSlop() >> 16);
                        int classOffset = View.getDefaultSize(0, 0) + 1563;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.loadClass(classSeed, classOffset,
                                (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 19326)))
                                .getMethod("n", Object.class, int.class, int.class, Object.class);
                        ReflectionCache.methods.put(-1495550575, method);
                    }
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) appended).append(decodeState.current);
                decodeState.previous = decodeState.current;
                byte[] bytes = byteTable;
                if (bytes != null) {
                    int count = bytes.length;
                    byte[] decoded = new byte[count];
                    int position = 0;
                    while (position < count) {
                        decoded[position] = (byte) (int) (bytes[position] ^ 0x90b4368803fca338L);
                        position++;
                        int loopStep = cursor + 77;
                        pendingIndex = loopStep % 128;
                    }
                    int doneStep = cursor + 121;
                    pendingIndex = doneStep % 128;
                    bytes = decoded;
                }
                int useBytes = bytes != null ? 1 : 0;
                // count starts at 1 because the first character is already appended, so length
                // characters are produced in total.
                decodeState.count = 1;
                while (decodeState.count < length) {
                    int loopStep = cursor + 9;
                    pendingIndex = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    if (useBytes != 0) {
                        byte value = (byte) (int) (byteTable[decodeState.offset--] ^ 0x90b4368803fca338L);
                        // Each character is the previous one plus (value + shift, truncated) XOR
                        // mask, wrapped to 16 bits by the char cast; for example previous 'A'
                        // (65), value 3, shift 2 and mask 0 give 70, 'F'.
                        decodeState.current = (char) (decodeState.previous + ((byte) (value + shift) ^ mask));
                    } else {
                        short value = (short) (int) (shortTable[decodeState.offset--] ^ 0x90b4368803fca338L);
                        decodeState.current = (char) (decodeState.previous + ((short) (value + shift) ^ mask));
                    }
                    builder.append(decodeState.current);
                    decodeState.previous = decodeState.current;
                    decodeState.count++;
                }
            }
            String text = builder.toString();
            int step = pendingIndex + 69;
            cursor = step % 128;
            if (step % 2 == 0) {
                int zero = 56 / 0;
                result[0] = text;
                return;
            }
            result[0] = text;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves unchanged without a throws
        // clause; the RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
