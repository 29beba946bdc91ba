package app.tango.crypto;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.tango.o.ProtectionException;

import java.lang.reflect.Method;

public class StreamCipher {
    private static int tempB = 1;
    private static int tempA;
    protected int[] keyState = new int[16];
    private int rounds = 20;
    private int blockOffset;
    private int blockIndex;
    private int blockCounter;
    private int[] stateWords = new int[16];
    private byte[] stateBytes = new byte[64];
    private boolean initialized = false;
    private int keyIndex = 0;
    private static int[] intTable;
    private static char[] charTable;
    private static final int[] keyConstants;
    private static int guardIndex = 1;
    private static int guardCounter;

    static {
        initTables();
        int[] constantsData = {};
        int zero = 0;
        int constantsLength = KeyEvent.getDeadChar(0, 0) + 32;
        Object[] constantsResult = new Object[1];
        decodeBlocks(constantsData, constantsLength, constantsResult);
        keyConstants = LittleEndian.toIntArray(AsciiStrings.toByteArray(((String) constantsResult[0]).intern()), 0);
        int[] secondData = {};
        int secondLength = 15 - TextUtils.lastIndexOf("", '0');
        Object[] secondResult = new Object[1];
        decodeBlocks(secondData, secondLength, secondResult);
        AsciiStrings.toByteArray(((String) secondResult[0]).intern());
        int[] thirdData = {};
        int thirdLength = 16 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        Object[] thirdResult = new Object[1];
        decodeBlocks(thirdData, thirdLength, thirdResult);
        AsciiStrings.toByteArray(((String) thirdResult[0]).intern());
        int tick = guardIndex + 23;
        guardCounter = tick % 128;
        if ((tick % 2 == 0 ? 1 : zero) != 1) {
            throw null;
        }
    }

    private StreamCipher(byte marker) {
    }

    public StreamCipher() {
        this((byte) 0);
    }

    public final void init(CipherParams params) {
        int entryTick = guardIndex + 109;
        guardCounter = entryTick % 128;
        int entryParity = entryTick % 2;
        IvParams ivParams = (IvParams) params;
        byte[] iv = ivParams.getIv();
        if (iv != null) {
            int ivTick = guardIndex + 39;
            guardCounter = ivTick % 128;
            int ivParity = ivTick % 2;
            if (iv.length == ivLength()) {
                CipherParams innerParams = ivParams.getParameters();
                if ((innerParams == null ? 0 : 1) != 1) {
                    int reuseTick = guardIndex + 63;
                    guardCounter = reuseTick % 128;
                    // Without a new key, only a re-initialisation with the current key is allowed
                    reuseKey: {
                        if (reuseTick % 2 != 0) {
                            boolean wasInitialized = this.initialized;
                            int trap = 26 / 0;
                            if (!wasInitialized) {
                                break reuseKey;
                            }
                        } else if (!this.initialized) {
                            break reuseKey;
                        }
                        setKey(null, iv);
                        int resetTick = guardCounter + 45;
                        guardIndex = resetTick % 128;
                        int resetParity = resetTick % 2;
                        resetState();
                        this.initialized = true;
                        return;
                    }
                    StringBuilder builder = new StringBuilder().append(getName());
                    int[] encoded = {};
                    Object[] result = new Object[1];
                    decodeChars(encoded, "",
                            false, result);
                    String message = builder.append(((String) result[0]).intern()).toString();
                    throw new IllegalStateException(message);
                }
                if (!(innerParams instanceof KeyParams)) {
                    StringBuilder builder = new StringBuilder().append(getName());
                    int[] encoded = {};
                    int encodedLength = 66 - View.MeasureSpec.getSize(0);
                    Object[] result = new Object[1];
                    decodeBlocks(encoded, encodedLength, result);
                    String message = builder.append(((String) result[0]).intern()).toString();
                    throw new IllegalArgumentException(message);
                }
                int keyTick = guardIndex + 71;
                guardCounter = keyTick % 128;
                int keyParity = keyTick % 2;
                setKey(((KeyParams) innerParams).getKey(), iv);
                resetState();
                this.initialized = true;
                return;
            }
        }
        StringBuilder builder = new StringBuilder().append(getName());
        int[] encoded = {};
        int encodedLength = 17 - (byte) KeyEvent.getModifierMetaStateMask();
        Object[] result = new Object[1];
        decodeBlocks(encoded, encodedLength, result);
        StringBuilder withSize = builder.append(((String) result[0]).intern()).append(ivLength());
        int[] tailEncoded = {};
        int tailLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 12;
        Object[] tailResult = new Object[1];
        decodeBlocks(tailEncoded, tailLength, tailResult);
        String message = withSize.append(((String) tailResult[0]).intern()).toString();
        throw new IllegalArgumentException(message);
    }

    protected int ivLength() {
        int tick = guardCounter + 89;
        guardIndex = tick % 128;
        return (tick % 2 == 0 ? 0 : 1) != 1 ? 110 : 8;
    }

    public String getName() {
        int[] encoded = {};
        Object[] result = new Object[1];
        decodeChars(encoded, "", false, result);
        String name = ((String) result[0]).intern();
        if (rounds != 20) {
            StringBuilder builder = new StringBuilder().append(name);
            int[] suffixData = {1017620716, -482210513};
            int suffixLength = (android.os.Process.myTid() >> 22) + 1;
            Object[] suffixResult = new Object[1];
            decodeBlocks(suffixData, suffixLength, suffixResult);
            name = builder.append(((String) suffixResult[0]).intern()).append(rounds).toString();
            int roundsTick = guardCounter + 53;
            guardIndex = roundsTick % 128;
            int roundsParity = roundsTick % 2;
        }
        int exitTick = guardIndex + 99;
        guardCounter = exitTick % 128;
        if ((exitTick % 2 != 0 ? 93 : 45) != 45) {
            ((Object) null).hashCode();
            throw null;
        }
        return name;
    }

    private void rotateCounters() {
        int guard = StreamCipher.guardIndex;
        int tick = guard + 69;
        guardCounter = tick % 128;
        if (tick % 2 != 0) {
            if ((--keyState[80] == 0 ? 42 : 54) == 54) {
                return;
            }
        } else if ((++keyState[8] == 0 ? 48 : 55) == 55) {
            return;
        }
        keyState[9]++;
        guard += 37;
        guardCounter = guard % 128;
        int parity = guard % 2;
    }

    public final int process(byte[] input, int inputLen, byte[] output, int outOffset) {
        int tick = guardIndex + 89;
        guardCounter = tick % 128;
        if ((tick % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        if (initialized) {
            if (inputLen <= input.length) {
                if (outOffset + inputLen <= output.length) {
                    if (!limitExceeded(inputLen)) {
                        int loopTick = guardCounter + 91;
                        guardIndex = loopTick % 128;
                        int loopParity = loopTick % 2;
                        for (int i = 0; (i < inputLen ? 0 : 1) != 1; i++) {
                            int byteTick = guardCounter + 33;
                            guardIndex = byteTick % 128;
                            int byteParity = byteTick % 2;
                            byte[] keyStream = this.stateBytes;
                            int index = this.keyIndex;
                            output[i + outOffset] = (byte) (keyStream[index] ^ input[i]);
                            // A new 64-byte keystream block is generated once the current one is used up
                            if ((this.keyIndex = index + 1 & 0x3f) == 0) {
                                rotateCounters();
                                expandKey(this.stateBytes);
                            }
                        }
                        return inputLen;
                    }
                    int[] encoded = {};
                    int encodedLength = 51 - (android.os.Process.myTid() >> 22);
                    Object[] result = new Object[1];
                    decodeBlocks(encoded, encodedLength, result);
                    String message = ((String) result[0]).intern();
                    throw new KeystreamLimitException(message);
                }
                int[] encoded = {};
                int encodedLength = 23 - (ViewConfiguration.getTapTimeout() >> 16);
                Object[] result = new Object[1];
                decodeBlocks(encoded, encodedLength, result);
                String message = ((String) result[0]).intern();
                throw new OutputBufferException(message);
            }
            int[] encoded = {};
            int encodedLength = Drawable.resolveOpacity(0, 0) + 22;
            Object[] result = new Object[1];
            decodeBlocks(encoded, encodedLength, result);
            String message = ((String) result[0]).intern();
            throw new InputBufferException(message);
        }
        StringBuilder builder = new StringBuilder().append(getName());
        int[] encoded = {};
        Object[] result = new Object[1];
        decodeChars(encoded, "", true, result);
        String message = builder.append(((String) result[0]).intern()).toString();
        throw new IllegalStateException(message);
    }

    private void resetState() {
        int tick = guardCounter + 37;
        guardIndex = tick % 128;
        int parity = tick % 2;
        keyIndex = 0;
        resetBlock();
        resetCounters();
        expandKey(stateBytes);
        int exitTick = guardCounter + 51;
        guardIndex = exitTick % 128;
        if ((exitTick % 2 == 0 ? 55 : 15) == 55) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void resetCounters() {
        int tick = guardIndex + 25;
        guardCounter = tick % 128;
        if ((tick % 2 != 0 ? 33 : 94) != 94) {
            int[] state = this.keyState;
            state[48] = 0;
            state[10] = 0;
        } else {
            int[] state = this.keyState;
            state[9] = 0;
            state[8] = 0;
        }
    }

    protected void setKey(byte[] cipherKey, byte[] nonce) {
        int one = 1;
        if (cipherKey != null) {
            int tick = guardIndex + 49;
            guardCounter = tick % 128;
            if (((tick % 2 != 0 ? 74 : 30) != 74 ? cipherKey.length != 16 : cipherKey.length != 92) && cipherKey.length != 32) {
                StringBuilder builder = new StringBuilder().append(getName());
                int[] encoded = {};
                Object[] result = new Object[1];
                decodeChars(encoded, "",
                        true, result);
                String message = builder.append(((String) result[0]).intern()).toString();
                throw new IllegalArgumentException(message);
            }
            // 16-byte keys use the first constant set, 32-byte keys the second
            int offset = (cipherKey.length - 16) / 4;
            int[] state = this.keyState;
            int[] constants = StreamCipher.keyConstants;
            state[0] = constants[offset];
            state[5] = constants[offset + 1];
            state[10] = constants[offset + 2];
            state[15] = constants[offset + 3];
            LittleEndian.toInts(cipherKey, 0, state, 1, 4);
            LittleEndian.toInts(cipherKey, cipherKey.length - 16, this.keyState, 11, 4);
        }
        LittleEndian.toInts(nonce, 0, this.keyState, 6, 2);
        int exitTick = guardIndex + 91;
        guardCounter = exitTick % 128;
        if ((exitTick % 2 == 0 ? 0 : one) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void expandKey(byte[] keyStream) {
        int tick = guardCounter + 75;
        guardIndex = tick % 128;
        int parity = tick % 2;
        permute(rounds, keyState, stateWords);
        LittleEndian.toBytes(stateWords, keyStream, 0);
        int exitTick = guardIndex + 107;
        guardCounter = exitTick % 128;
        int exitParity = exitTick % 2;
    }

    public static void permute(int rounds, int[] input, int[] output) {
        int tick = guardCounter + 119;
        guardIndex = tick % 128;
        if ((tick % 2 == 0 ? 0 : 1) != 0 ? input.length != 16 : input.length != 103) {
            throw new IllegalArgumentException();
        }
        if (output.length != 16) {
            throw new IllegalArgumentException();
        }
        if (rounds % 2 == 0) {
            int x0 = input[0];
            int x1 = input[1];
            int x2 = input[2];
            int x3 = input[3];
            int x4 = input[4];
            int x5 = input[5];
            int x6 = input[6];
            int x7 = input[7];
            int x8 = input[8];
            int x9 = input[9];
            int x10 = input[10];
            int x11 = input[11];
            int x12 = input[12];
            int x13 = input[13];
            int x14 = input[14];
            int x15 = input[15];
            for (; (rounds > 0 ? 12 : 11) == 12; rounds -= 2) {
                // Column round
                int c4 = rotateLeft(x0 + x12, 7) ^ x4;
                int c8 = x8 ^ rotateLeft(c4 + x0, 9);
                int c12 = x12 ^ rotateLeft(c8 + c4, 13);
                int c0 = x0 ^ rotateLeft(c12 + c8, 18);
                int c9 = x9 ^ rotateLeft(x5 + x1, 7);
                int c13 = x13 ^ rotateLeft(c9 + x5, 9);
                int c1 = x1 ^ rotateLeft(c13 + c9, 13);
                int c5 = rotateLeft(c1 + c13, 18) ^ x5;
                int c14 = x14 ^ rotateLeft(x10 + x6, 7);
                int c2 = x2 ^ rotateLeft(c14 + x10, 9);
                int c6 = x6 ^ rotateLeft(c2 + c14, 13);
                int c10 = x10 ^ rotateLeft(c6 + c2, 18);
                int c3 = x3 ^ rotateLeft(x15 + x11, 7);
                int c7 = x7 ^ rotateLeft(c3 + x15, 9);
                int c11 = x11 ^ rotateLeft(c7 + c3, 13);
                int c15 = x15 ^ rotateLeft(c11 + c7, 18);
                // Row round
                x1 = c1 ^ rotateLeft(c0 + c3, 7);
                x2 = c2 ^ rotateLeft(x1 + c0, 9);
                x3 = c3 ^ rotateLeft(x2 + x1, 13);
                x0 = c0 ^ rotateLeft(x3 + x2, 18);
                x6 = c6 ^ rotateLeft(c5 + c4, 7);
                x7 = c7 ^ rotateLeft(x6 + c5, 9);
                x4 = rotateLeft(x7 + x6, 13) ^ c4;
                x5 = c5 ^ rotateLeft(x4 + x7, 18);
                x11 = c11 ^ rotateLeft(c10 + c9, 7);
                x8 = rotateLeft(x11 + c10, 9) ^ c8;
                x9 = c9 ^ rotateLeft(x8 + x11, 13);
                x10 = c10 ^ rotateLeft(x9 + x8, 18);
                x12 = c12 ^ rotateLeft(c15 + c14, 7);
                x13 = c13 ^ rotateLeft(x12 + c15, 9);
                x14 = rotateLeft(x13 + x12, 13) ^ c14;
                x15 = c15 ^ rotateLeft(x14 + x13, 18);
                int roundTick = guardCounter + 99;
                guardIndex = roundTick % 128;
                int roundParity = roundTick % 2;
            }
            // The mixed words are added to the input words
            output[0] = x0 + input[0];
            output[1] = x1 + input[1];
            output[2] = x2 + input[2];
            output[3] = x3 + input[3];
            output[4] = x4 + input[4];
            output[5] = x5 + input[5];
            output[6] = x6 + input[6];
            output[7] = x7 + input[7];
            output[8] = x8 + input[8];
            output[9] = x9 + input[9];
            output[10] = x10 + input[10];
            output[11] = x11 + input[11];
            output[12] = x12 + input[12];
            output[13] = x13 + input[13];
            output[14] = x14 + input[14];
            output[15] = x15 + input[15];
            return;
        }
        int[] encoded = {};
        Object[] result = new Object[1];
        decodeChars(encoded, "",
                false, result);
        String message = ((String) result[0]).intern();
        throw new IllegalArgumentException(message);
    }

    private static int rotateLeft(int x, int n) {
        int tick = guardCounter + 71;
        int guard = guardIndex = tick % 128;
        int parity = tick % 2;
        int result = x >>> -n | x << n;
        int exitTick = guard + 59;
        guardCounter = exitTick % 128;
        if ((exitTick % 2 != 0 ? 14 : 55) != 55) {
            int trap = 69 / 0;
        }
        return result;
    }

    private void resetBlock() {
        int tick = guardIndex + 35;
        int guard = tick % 128;
        guardCounter = guard;
        if ((tick % 2 != 0 ? 89 : 64) != 64) {
            blockCounter = 1;
            blockIndex = 1;
        } else {
            blockCounter = 0;
            blockIndex = 0;
        }
        blockOffset = 0;
        guard += 15;
        guardIndex = guard % 128;
        int parity = guard % 2;
    }

    private boolean limitExceeded(int length) {
        int total = blockCounter + length;
        blockCounter = total;
        if (total < length) {
            int tick = guardIndex + 73;
            int guard = tick % 128;
            guardCounter = guard;
            if ((tick % 2 != 0 ? 0 : 1) == 0) {
                throw null;
            }
            if (total >= 0 && ++blockIndex == 0) {
                guard += 59;
                guardIndex = guard % 128;
                if (guard % 2 == 0 ? ((blockOffset >>= 1) & 0x4f) == 0
                        : ((++blockOffset & 0x20) != 0 ? 70 : 4) != 70) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    // Decodes a string stored as packed int pairs through a 16-round Feistel network
    private static void decodeBlocks(int[] data, int length, Object[] out) {
        try {
            ProtectionException state = new ProtectionException();
            char[] block = new char[4];
            char[] chars = new char[data.length * 2];
            int[] table = intTable;
            if ((table != null ? 89 : 17) != 17) {
                int tick = tempB + 101;
                tempA = tick % 128;
                int tableLength;
                int[] decodedTable;
                int start;
                if ((tick % 2 != 0 ? 1 : 0) != 0) {
                    tableLength = table.length;
                    decodedTable = new int[tableLength];
                    start = 1;
                } else {
                    tableLength = table.length;
                    decodedTable = new int[tableLength];
                    start = 0;
                }
                for (; (start < tableLength ? 1 : 0) != 0; start++) {
                    int entryTick = tempB + 79;
                    tempA = entryTick % 128;
                    int entryParity = entryTick % 2;
                    int entry = table[start];
                    int intValue;
                    try {
                        Object[] args = {entry};
                        Object method = ClassResolver.cache.get(-1364957100);
                        if (method == null) {
                            method = ((Class) ClassResolver.load(View.MeasureSpec.getSize(0) + 26,
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 245,
                                    (char) ExpandableListView.getPackedPositionType(0L))).getMethod("", int.class);
                            ClassResolver.cache.put(-1364957100, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    decodedTable[start] = intValue;
                }
                table = decodedTable;
            }
            int keyLength = table.length;
            int[] keys = new int[keyLength];
            int[] source = intTable;
            if (source != null) {
                int sourceLength = source.length;
                int[] decodedSource = new int[sourceLength];
                int i = 0;
                while (true) {
                    if ((i < sourceLength ? 13 : 71) != 13) {
                        source = decodedSource;
                        break;
                    }
                    int entryTick = tempA + 45;
                    tempB = entryTick % 128;
                    int entryParity = entryTick % 2;
                    int entry = source[i];
                    int intValue;
                    try {
                        Object[] args = {entry};
                        Object method = ClassResolver.cache.get(-1364957100);
                        if (method == null) {
                            method = ((Class) ClassResolver.load(Drawable.resolveOpacity(0, 0) + 26,
                                    245 - Gravity.getAbsoluteGravity(0, 0), (char) (TextUtils.indexOf("", '0', 0) + 1)))
                                    .getMethod("", int.class);
                            ClassResolver.cache.put(-1364957100, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    decodedSource[i] = intValue;
                    i++;
                }
            }
            System.arraycopy(source, 0, keys, 0, keyLength);
            state.position = 0;
            int loopTick = tempB + 31;
            tempA = loopTick % 128;
            int loopParity = loopTick % 2;
            while (true) {
                if ((state.position < data.length ? 92 : 91) != 92) {
                    out[0] = new String(chars, 0, length);
                    return;
                }
                int blockTick = tempB + 1;
                tempA = blockTick % 128;
                int blockParity = blockTick % 2;
                block[0] = (char) (data[state.position] >> 16);
                block[1] = (char) data[state.position];
                block[2] = (char) (data[state.position + 1] >> 16);
                block[3] = (char) data[state.position + 1];
                state.left = (block[0] << 16) + block[1];
                state.right = (block[2] << 16) + block[3];
                ProtectionException.reorderKeys(keys);
                int round = 0;
                while (round < 16) {
                    int roundTick = tempA + 107;
                    tempB = roundTick % 128;
                    if (roundTick % 2 == 0) {
                        state.left &= keys[round];
                        int mixed = ProtectionException.roundFunction(state.left);
                        int intValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = mixed;
                            args[0] = state;
                            Object method = ClassResolver.cache.get(629722803);
                            if (method == null) {
                                method = ((Class) ClassResolver.load(TextUtils.getTrimmedLength("") + 19,
                                        1871 - android.os.Process.getGidForName(""),
                                        (char) (5271 - View.getDefaultSize(0, 0))))
                                        .getMethod("", Object.class, int.class, Object.class, Object.class);
                                ClassResolver.cache.put(629722803, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        state.left = state.right;
                        state.right = intValue;
                        round += 31;
                        continue;
                    }
                    state.left ^= keys[round];
                    int mixed = ProtectionException.roundFunction(state.left);
                    int intValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = ClassResolver.cache.get(629722803);
                        if (method == null) {
                            int classId = 19 - View.resolveSizeAndState(0, 0, 0);
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) ClassResolver.load(classId, 1872 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1),
                                    (char) (5272 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                            ClassResolver.cache.put(629722803, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    state.left = state.right;
                    state.right = intValue;
                    round++;
                }
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
                state.right ^= keys[16];
                state.left ^= keys[17];
                int leftCopy = state.left;
                int rightCopy = state.right;
                block[0] = (char) (state.left >>> 16);
                block[1] = (char) state.left;
                block[2] = (char) (state.right >>> 16);
                block[3] = (char) state.right;
                ProtectionException.reorderKeys(keys);
                chars[state.position * 2] = block[0];
                chars[state.position * 2 + 1] = block[1];
                chars[state.position * 2 + 2] = block[2];
                chars[state.position * 2 + 3] = block[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ClassResolver.cache.get(754943731);
                    if (method == null) {
                        method = ((Class) ClassResolver.load(View.getDefaultSize(0, 0) + 39,
                                TextUtils.lastIndexOf("", '0') + 1583, (char) (49119 - Color.argb(0, 0, 0, 0))))
                                .getMethod("", Object.class, Object.class);
                        ClassResolver.cache.put(754943731, method);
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
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes a string from a slice of the character table, optionally masked, rotated, reversed and shifted
    private static void decodeChars(int[] data, String mask, boolean reverse, Object[] out) {
        try {
            int tick = tempB + 109;
            tempA = tick % 128;
            int parity = tick % 2;
            byte[] maskBytes = (byte[]) ((mask != null ? 0 : 1) != 1 ? mask.getBytes("") : mask);
            DecodeState decodeState = new DecodeState();
            int offset = data[0];
            int count = data[1];
            int shift = data[2];
            int rotation = data[3];
            char[] table = charTable;
            if ((table != null ? 1 : 0) == 1) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    char entry = table[i];
                    char charValue;
                    try {
                        Object[] args = {(int) entry};
                        Object method = ClassResolver.cache.get(-326179627);
                        if (method == null) {
                            int classId = 33 - (ViewConfiguration.getPressedStateDuration() >> 16);
                            int memberId = 2236 - AndroidCharacter.getMirror('0');
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            method = ((Class) ClassResolver.load(classId, memberId, (char) (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1)))
                                    .getMethod("", int.class);
                            ClassResolver.cache.put(-326179627, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    decodedTable[i] = charValue;
                }
                table = decodedTable;
            }
            char[] chars = new char[count];
            System.arraycopy(table, offset, chars, 0, count);
            if ((maskBytes != null ? 25 : 81) == 25) {
                int maskTick = tempB + 53;
                tempA = maskTick % 128;
                char[] unmasked;
                char previous;
                if (maskTick % 2 != 0) {
                    unmasked = new char[count];
                    decodeState.index = 1;
                    previous = '\u0001';
                } else {
                    unmasked = new char[count];
                    decodeState.index = 0;
                    previous = '\0';
                }
                while (decodeState.index < count) {
                    int charTick = tempA + 115;
                    tempB = charTick % 128;
                    int charParity = charTick % 2;
                    if (maskBytes[decodeState.index] == 1) {
                        int position = decodeState.index;
                        char current = chars[decodeState.index];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ClassResolver.cache.get(573279980);
                            if (method == null) {
                                method = ((Class) ClassResolver.load(41 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        Color.alpha(0) + 2147,
                                        (char) (24947 - (ViewConfiguration.getKeyRepeatDelay() >> 16))))
                                        .getMethod("", int.class, int.class);
                                ClassResolver.cache.put(573279980, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        unmasked[position] = charValue;
                    } else {
                        int position = decodeState.index;
                        char current = chars[decodeState.index];
                        char charValue;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ClassResolver.cache.get(-513289392);
                            if (method == null) {
                                method = ((Class) ClassResolver.load(KeyEvent.normalizeMetaState(0) + 43,
                                        View.MeasureSpec.getMode(0) + 43,
                                        (char) (View.resolveSizeAndState(0, 0, 0) + 27293)))
                                        .getMethod("", int.class, int.class);
                                ClassResolver.cache.put(-513289392, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        unmasked[position] = charValue;
                    }
                    previous = unmasked[decodeState.index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = decodeState;
                        args[0] = decodeState;
                        Object method = ClassResolver.cache.get(674847731);
                        if (method == null) {
                            method = ((Class) ClassResolver.load((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 30,
                                    151 - KeyEvent.normalizeMetaState(0), (char) TextUtils.indexOf("", "")))
                                    .getMethod("", Object.class, Object.class);
                            ClassResolver.cache.put(674847731, method);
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
                chars = unmasked;
            }
            int start;
            if (rotation > 0) {
                char[] copy = new char[count];
                start = 0;
                System.arraycopy(chars, 0, copy, 0, count);
                int split = count - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            } else {
                start = 0;
            }
            if ((reverse ? 1 : 0) == 1) {
                char[] reversed = new char[count];
                while (true) {
                    decodeState.index = start;
                    if (decodeState.index >= count) {
                        break;
                    }
                    reversed[decodeState.index] = chars[count - decodeState.index - 1];
                    start = decodeState.index + 1;
                }
                chars = reversed;
            }
            if ((shift > 0 ? 0 : 1) != 1) {
                int shiftTick = tempB + 29;
                tempA = shiftTick % 128;
                int shiftParity = shiftTick % 2;
                int next = 0;
                while (true) {
                    decodeState.index = next;
                    if ((decodeState.index < count ? 0 : 1) == 1) {
                        break;
                    }
                    int stepTick = tempA + 93;
                    tempB = stepTick % 128;
                    int stepParity = stepTick % 2;
                    chars[decodeState.index] = (char) (chars[decodeState.index] - data[2]);
                    next = decodeState.index + 1;
                }
            }
            String decoded = new String(chars);
            int exitTick = tempB + 3;
            tempA = exitTick % 128;
            if (exitTick % 2 != 0) {
                throw null;
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void initTables() {
        intTable = new int[]{};
        charTable = new char[]{};
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
