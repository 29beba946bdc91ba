package app.tango.o;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.tango.internal.ByteEncoder;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public final class TextAlignmentFactory {
    private static int lastKey = 0;
    private static int nextKey = 1;
    private static int counter = 0;
    private static int state = 1;
    private static char[] encodedChars = {'\u3f24', '\u3fe6'};

    public static com.welrorel.protection.model.setTextAlignment<KeyEntry> create(KeyEntry entry) {
        StringBuilder sb = new StringBuilder();
        int[] params = {0, 2, 84, 0};
        Object[] result = new Object[1];
        decodeString(params, "\u0000\u0001", true, result);
        String text = sb.append(((String) result[0]).intern())
                .append(ByteEncoder.encode(entry.key.getBytes(StandardCharsets.UTF_8)))
                .toString();
        com.welrorel.protection.model.setTextAlignment<KeyEntry> alignment = new com.welrorel.protection.model.setTextAlignment<>(text);
        int next = counter + 85;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return alignment;
    }

    // Decodes a protected string from the packed character table into out[0].
    private static void decodeString(int[] params, String mask, boolean reverse, Object[] out) {
        try {
            Object maskValue = mask;
            int step = lastKey + 91;
            int next = step % 128;
            nextKey = next;
            int parity = step % 2;
            if (mask != null) {
                next += 107;
                lastKey = next % 128;
                int maskParity = next % 2;
                maskValue = mask.getBytes("ISO-8859-1");
            }
            byte[] maskBytes = (byte[]) maskValue;
            DecodeCursor cursor = new DecodeCursor();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] chars = encodedChars;
            if (chars != null) {
                int count = chars.length;
                char[] decoded = new char[count];
                for (int index = 0; index < count; index++) {
                    int loopStep = nextKey + 97;
                    lastKey = loopStep % 128;
                    int loopParity = loopStep % 2;
                    char source = chars[index];
                    char converted;
                    try {
                        Object[] args = {(int) source};
                        Object method = ClassResolver.methodCache.get(-326179627);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass(33 - KeyEvent.getDeadChar(0, 0),
                                    ExpandableListView.getPackedPositionGroup(0L) + 2188,
                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16))).getMethod("q", int.class);
                            ClassResolver.methodCache.put(-326179627, method);
                        }
                        converted = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[index] = converted;
                }
                chars = decoded;
            }
            char[] buffer = new char[length];
            System.arraycopy(chars, offset, buffer, 0, length);
            if (maskBytes != null) {
                char[] masked = new char[length];
                cursor.value = 0;
                char previous = '\0';
                while (true) {
                    if (cursor.value >= length) {
                        buffer = masked;
                        break;
                    }
                    if (maskBytes[cursor.value] == 1) {
                        int branchStep = nextKey + 79;
                        lastKey = branchStep % 128;
                        if (branchStep % 2 != 0) {
                            int position = cursor.value;
                            char current = buffer[cursor.value];
                            char converted;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ClassResolver.methodCache.get(573279980);
                                if (method == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    int firstArg = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 40;
                                    int secondArg = 2147 - TextUtils.getCapsMode("", 0, 0);
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    method = ((Class) ClassResolver.resolveClass(firstArg, secondArg,
                                            (char) (24947 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1))))
                                            .getMethod("p", int.class, int.class);
                                    ClassResolver.methodCache.put(573279980, method);
                                }
                                converted = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            masked[position] = converted;
                            throw null;
                        }
                        int position = cursor.value;
                        char current = buffer[cursor.value];
                        char converted;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ClassResolver.methodCache.get(573279980);
                            if (method == null) {
                                method = ((Class) ClassResolver.resolveClass(40 - TextUtils.indexOf("", '0', 0),
                                        View.combineMeasuredStates(0, 0) + 2147, (char) (Color.rgb(0, 0, 0) + 16802163)))
                                        .getMethod("p", int.class, int.class);
                                ClassResolver.methodCache.put(573279980, method);
                            }
                            converted = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        masked[position] = converted;
                    } else {
                        int position = cursor.value;
                        char current = buffer[cursor.value];
                        char converted;
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ClassResolver.methodCache.get(-513289392);
                            if (method == null) {
                                int firstArg = (ViewConfiguration.getScrollBarSize() >> 8) + 43;
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ((Class) ClassResolver.resolveClass(firstArg,
                                        (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 43,
                                        (char) (27293 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))))
                                        .getMethod("t", int.class, int.class);
                                ClassResolver.methodCache.put(-513289392, method);
                            }
                            converted = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        masked[position] = converted;
                    }
                    previous = masked[cursor.value];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = ClassResolver.methodCache.get(674847731);
                        if (method == null) {
                            method = ((Class) ClassResolver.resolveClass(29 - TextUtils.indexOf("", '0', 0),
                                    Drawable.resolveOpacity(0, 0) + 151,
                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 1)))
                                    .getMethod("x", Object.class, Object.class);
                            ClassResolver.methodCache.put(674847731, method);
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
            }
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(buffer, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, buffer, split, rotation);
                System.arraycopy(copy, rotation, buffer, 0, split);
            }
            if (reverse) {
                int reverseStep = nextKey + 117;
                lastKey = reverseStep % 128;
                int reverseParity = reverseStep % 2;
                char[] reversed = new char[length];
                cursor.value = 0;
                while (cursor.value < length) {
                    int loopStep = nextKey + 39;
                    lastKey = loopStep % 128;
                    int loopParity = loopStep % 2;
                    reversed[cursor.value] = buffer[length - cursor.value - 1];
                    cursor.value++;
                }
                buffer = reversed;
            }
            if (shift > 0) {
                int shiftStep = lastKey + 51;
                nextKey = shiftStep % 128;
                if (shiftStep % 2 == 0) {
                    cursor.value = 1;
                } else {
                    cursor.value = 0;
                }
                while (cursor.value < length) {
                    buffer[cursor.value] = (char) (buffer[cursor.value] - params[2]);
                    cursor.value++;
                }
            }
            out[0] = new String(buffer);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
