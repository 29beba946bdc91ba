package app.tango.protection;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class StringDecryptor {
    // Counters driving the opaque branches below.
    private static int seedA = 0;
    private static int seedB = 1;
    private static long xorKey = -5589102151533119058L;
    static int state = 1;
    static int stateNext = 0;

    public static Receiver buildReceiver(com.welrorel.protection.model.Token filterTouchesWhenObscured) {
        RecordBuilder builder = RecordBuilder.create();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int firstKeySeed = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 48732;
        Object[] firstKey = new Object[1];
        decryptString("", firstKeySeed, firstKey);
        RecordBuilder withFirst = builder.put(((String) firstKey[0]).intern(),
                filterTouchesWhenObscured.value);
        int secondKeySeed = View.resolveSizeAndState(0, 0, 0) + 16057;
        Object[] secondKey = new Object[1];
        decryptString("", secondKeySeed, secondKey);
        RecordBuilder withSecond = withFirst.putNumber(((String) secondKey[0]).intern(),
                Integer.valueOf(filterTouchesWhenObscured.id));
        filterTouchesWhenObscured.setNavigationOnClickListener.ifPresent(new BuilderConsumer(withSecond));
        Receiver receiver = withSecond.build();
        int next = state + 65;
        stateNext = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return receiver;
    }

    static void decodeInto(RecordBuilder builder, com.welrorel.protection.model.setOnLongClickListener onLongClickListener) {
        int next = state + 71;
        stateNext = next % 128;
        int branch = next % 2 != 0 ? 21 : 45;
        int zero = 0;
        Object key;
        if (branch != 45) {
            int keySeed = 49667 >> ViewConfiguration.getMaximumFlingVelocity() % 93;
            Object[] result = new Object[1];
            decryptString("",
                    keySeed, result);
            key = result[0];
        } else {
            int keySeed = 49667 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            Object[] result = new Object[1];
            decryptString("",
                    keySeed, result);
            key = result[0];
        }
        builder.put(((String) key).intern(), onLongClickListener.setNavigationOnClickListener);
        int after = stateNext + 73;
        state = after % 128;
        if ((after % 2 == 0 ? 1 : zero) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Decodes the given characters through dynamically loaded cipher steps and stores the text in result[0].
    private static void decryptString(String encrypted, int seed, Object[] result) {
        try {
            Object source;
            if (encrypted != null) {
                int next = seedA + 91;
                seedB = next % 128;
                if ((next % 2 == 0 ? 11 : 97) != 11) {
                    source = encrypted.toCharArray();
                } else {
                    source = encrypted.toCharArray();
                    int trap = 8 / 0;
                }
            } else {
                source = encrypted;
            }
            char[] chars = (char[]) source;
            CipherState cipherState = new CipherState();
            cipherState.seed = seed;
            int length = chars.length;
            long[] decoded = new long[length];
            cipherState.index = 0;
            while (true) {
                if ((cipherState.index < chars.length ? 32 : 60) != 32) {
                    char[] output = new char[length];
                    cipherState.index = 0;
                    int next = seedA + 89;
                    seedB = next % 128;
                    int parity = next % 2;
                    while ((cipherState.index < chars.length ? 0 : 1) != 1) {
                        output[cipherState.index] = (char) (int) decoded[cipherState.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipherState;
                            args[0] = cipherState;
                            Object method = DynamicLoader.methodCache.get(-47414769);
                            if (method == null) {
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int start = (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1) + 42;
                                int count = 1228 - TextUtils.lastIndexOf("", '0', 0);
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) DynamicLoader.loadClass(start, count,
                                        (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                        .getMethod("", Object.class, Object.class);
                                DynamicLoader.methodCache.put(-47414769, method);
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
                    result[0] = new String(output);
                    return;
                }
                int next = seedA + 69;
                seedB = next % 128;
                if (next % 2 == 0) {
                    int position = cipherState.index;
                    char current = chars[cipherState.index];
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cipherState;
                        args[1] = cipherState;
                        args[0] = (int) current;
                        Object method = DynamicLoader.methodCache.get(714734905);
                        if (method == null) {
                            int start = Gravity.getAbsoluteGravity(0, 0) + 19;
                            int count = TextUtils.indexOf("", "") + 1117;
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) DynamicLoader.loadClass(start, count,
                                    (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1))))
                                    .getMethod("", int.class, Object.class, Object.class);
                            DynamicLoader.methodCache.put(714734905, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[position] = value % (xorKey - -847789980438830088L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipherState;
                        args[0] = cipherState;
                        Object method = DynamicLoader.methodCache.get(-47414769);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            method = ((Class) DynamicLoader.loadClass(43 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    TextUtils.lastIndexOf("", '0') + 1230,
                                    (char) (TextUtils.indexOf("", '0', 0, 0) + 1)))
                                    .getMethod("", Object.class, Object.class);
                            DynamicLoader.methodCache.put(-47414769, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    int position = cipherState.index;
                    char current = chars[cipherState.index];
                    long value;
                    try {
                        Object[] args = new Object[3];
                        args[2] = cipherState;
                        args[1] = cipherState;
                        args[0] = (int) current;
                        Object method = DynamicLoader.methodCache.get(714734905);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class) DynamicLoader.loadClass(19 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    1118 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    (char) Drawable.resolveOpacity(0, 0)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            DynamicLoader.methodCache.put(714734905, method);
                        }
                        value = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decoded[position] = value ^ (xorKey ^ 0xf43c0b812bcee3f8L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cipherState;
                        args[0] = cipherState;
                        Object method = DynamicLoader.methodCache.get(-47414769);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int start = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 41;
                            int count = ExpandableListView.getPackedPositionType(0L) + 1229;
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) DynamicLoader.loadClass(start, count,
                                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1)))
                                    .getMethod("", Object.class, Object.class);
                            DynamicLoader.methodCache.put(-47414769, method);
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
                int after = seedA + 37;
                seedB = after % 128;
                int afterParity = after % 2;
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    static void appendTo(RecordBuilder builder, com.welrorel.protection.model.setOnLongClickListener onLongClickListener) {
        int next = state + 109;
        stateNext = next % 128;
        int parity = next % 2 != 0 ? 0 : 1;
        decodeInto(builder, onLongClickListener);
        if (parity == 0) {
            throw null;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
