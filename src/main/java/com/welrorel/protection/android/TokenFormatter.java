package com.welrorel.protection.android;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.tango.internal.ByteEncoder;
import app.tango.util.PairCipherState;
import app.tango.util.ReflectionCache;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

final class TokenFormatter implements com.welrorel.protection.functional.Transform {

    private static int loopCounter;
    private static int loopState = 1;
    private static int callState = 1;
    private static int callCounter;
    private static char[] encodedAlphabet = {'\uc3af', '\uc3ac', '\uf61a', '\uf668'};
    private static char encodedWidth = '\uc3ac';

    private int nonce;

    private final com.welrorel.protection.functional.Lazy<Integer> divider;

    @Override
    public final java.lang.Object apply(java.lang.Object param) {
        int step = callCounter + 125;
        callState = step % 128;
        int even = step % 2 == 0 ? 1 : 0;
        com.welrorel.protection.model.Token token = (com.welrorel.protection.model.Token) param;
        if (even != 0) {
            format(token);
            throw null;
        }
        return format(token);
    }

    static com.welrorel.protection.functional.Transform<com.welrorel.protection.model.Token,
            String> create(com.welrorel.protection.functional.Lazy<Integer> divider) {
        TokenFormatter formatter = new TokenFormatter(divider);
        int step = callState + 105;
        callCounter = step % 128;
        int parity = step % 2;
        return formatter;
    }

    private TokenFormatter(com.welrorel.protection.functional.Lazy<Integer> divider) {
        this.divider = divider;
    }

    /**
     * Appends the encoded client id, mixed nonce and token id when the token's leading number is at least 3.
     */
    private java.lang.String format(com.welrorel.protection.model.Token token) {
        int step = callCounter + 83;
        callState = step % 128;
        int parity = step % 2;
        String value = token.value;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1;
        byte shift = (byte) (120 - MotionEvent.axisFromString(""));
        Object[] result = new Object[1];
        decrypt("\u0002\u0003", length, shift, result);
        String[] parts = value.split(((String) result[0]).intern());
        if ((parts.length > 1 ? 1 : 0) == 1) {
            int nextStep = callState + 67;
            callCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            if (Integer.parseInt(parts[0]) >= 3) {
                int clientId = divider.get().intValue();
                final byte[] byteAry = ByteBuffer.allocate(12).putInt(clientId)
                        .putInt(mix(++this.nonce, clientId))
                        .putInt(token.id).array();
                return new StringBuilder().append(value).append('.')
                        .append(ByteEncoder.encode(byteAry)).toString();
            }
        }
        return value;
    }

    private static int mix(int requestId, int clientId) {
        int counter = callCounter;
        int step = counter + 83;
        callState = step % 128;
        int parity = step % 2;
        int nextStep = counter + 47;
        callState = nextStep % 128;
        int nextParity = nextStep % 2;
        return (int) (requestId * 73895173L) ^ clientId;
    }

    /**
     * Decodes {@code text} with a pair substitution over a grid whose helpers are loaded by reflection.
     */
    private static void decrypt(String text, int length, byte shift, Object[] out) {
        try {
            int step = loopCounter + 1;
            int state = step % 128;
            loopState = state;
            int parity = step % 2;
            Object chars;
            if ((text != null ? 0 : 1) != 0) {
                chars = text;
            } else {
                state += 121;
                loopCounter = state % 128;
                if (state % 2 != 0) {
                    text.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                chars = text.toCharArray();
            }
            char[] input = (char[]) chars;
            PairCipherState cipher = new PairCipherState();
            char[] table = encodedAlphabet;
            if ((table != null ? 50 : 7) == 50) {
                int tableLength = table.length;
                char[] decoded = new char[tableLength];
                for (int index = 0; index < tableLength; index++) {
                    int tableStep = loopState + 83;
                    loopCounter = tableStep % 128;
                    int tableParity = tableStep % 2;
                    char encoded = table[index];
                    char decodedChar;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = ReflectionCache.methods.get(372114109);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(19 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    ImageFormat.getBitsPerPixel(0) + 1527, (char) (36670 - TextUtils.indexOf("", ""))))
                                    .getMethod("k", int.class);
                            ReflectionCache.methods.put(372114109, method);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = decodedChar;
                }
                table = decoded;
            }
            char encodedGridWidth = encodedWidth;
            char width;
            try {
                Object[] args = {(int) encodedGridWidth};
                Object method = ReflectionCache.methods.get(372114109);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(19 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            1526 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 36670))).getMethod("k", int.class);
                    ReflectionCache.methods.put(372114109, method);
                }
                width = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            char[] output = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                int oddStep = loopState + 119;
                loopCounter = oddStep % 128;
                if ((oddStep % 2 != 0 ? 1 : 0) != 1) {
                    pairLength = length - 1;
                    output[pairLength] = (char) (input[pairLength] - shift);
                } else {
                    pairLength = length + 75;
                    output[pairLength] = (char) (input[pairLength] >> shift);
                }
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                cipher.index = 0;
                while (cipher.index < pairLength) {
                    cipher.first = input[cipher.index];
                    cipher.second = input[cipher.index + 1];
                    if (cipher.first == cipher.second) {
                        output[cipher.index] = (char) (cipher.first - shift);
                        output[cipher.index + 1] = (char) (cipher.second - shift);
                    } else {
                        int lookup;
                        try {
                            Object[] args = new Object[13];
                            args[12] = cipher;
                            args[11] = (int) width;
                            args[10] = cipher;
                            args[9] = cipher;
                            args[8] = (int) width;
                            args[7] = cipher;
                            args[6] = cipher;
                            args[5] = (int) width;
                            args[4] = cipher;
                            args[3] = cipher;
                            args[2] = (int) width;
                            args[1] = cipher;
                            args[0] = cipher;
                            Object method = ReflectionCache.methods.get(-1301174478);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(19 - Color.alpha(0),
                                        1021 - MotionEvent.axisFromString(""), (char) Color.argb(0, 0, 0, 0)))
                                        .getMethod("o", Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class);
                                ReflectionCache.methods.put(-1301174478, method);
                            }
                            lookup = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (lookup == cipher.secondColumn) {
                            int firstPosition;
                            try {
                                Object[] args = new Object[11];
                                args[10] = cipher;
                                args[9] = (int) width;
                                args[8] = cipher;
                                args[7] = (int) width;
                                args[6] = (int) width;
                                args[5] = cipher;
                                args[4] = cipher;
                                args[3] = (int) width;
                                args[2] = (int) width;
                                args[1] = cipher;
                                args[0] = cipher;
                                Object method = ReflectionCache.methods.get(-1470083568);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getMaximumDrawingCacheSize() >> 24)
                                            + 19, TextUtils.getCapsMode("", 0, 0) + 1742,
                                            (char) (25963 - ImageFormat.getBitsPerPixel(0))))
                                            .getMethod("l", Object.class, Object.class, int.class, int.class,
                                            Object.class, Object.class, int.class, int.class, Object.class, int.class,
                                            Object.class);
                                    ReflectionCache.methods.put(-1470083568, method);
                                }
                                firstPosition = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int secondPosition = cipher.secondRow * width + cipher.secondColumn;
                            output[cipher.index] = table[firstPosition];
                            output[cipher.index + 1] = table[secondPosition];
                        } else if (cipher.firstRow == cipher.secondRow) {
                            cipher.firstColumn = (cipher.firstColumn + width - 1) % width;
                            cipher.secondColumn = (cipher.secondColumn + width - 1) % width;
                            int firstPosition = cipher.firstRow * width + cipher.firstColumn;
                            int secondPosition = cipher.secondRow * width + cipher.secondColumn;
                            output[cipher.index] = table[firstPosition];
                            output[cipher.index + 1] = table[secondPosition];
                        } else {
                            int firstPosition = cipher.firstRow * width + cipher.secondColumn;
                            int secondPosition = cipher.secondRow * width + cipher.firstColumn;
                            output[cipher.index] = table[firstPosition];
                            output[cipher.index + 1] = table[secondPosition];
                        }
                    }
                    cipher.index += 2;
                }
            }
            for (int index = 0; (index < length ? 0 : 1) != 1; index++) {
                output[index] ^= 0x359a;
            }
            out[0] = new String(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
