package app.tango.protection;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

/**
 * Builds Receiver objects by writing entries into a ReceiverBuilder, each under a key string that
 * decode produces and that is interned before put. toReceiver writes two fixed entries from a
 * findResources model, then passes the same builder to three writer callbacks for its optional
 * parts before building. putModelValue, putRawRecord and putPlainRecord each add one wrapped
 * value, and the access$ methods reach them after an extra counter step. decode runs a 16-round
 * paired-char cipher whose inner mixing step is a reflected method cached in
 * DynamicLoader.methodCache.
 */
public final class ReceiverWriter {
    /**
     * Counters read and written only by decode, kept apart from stateCounter and stepCounter.
     */
    private static int decodeStep;
    private static int decodeState = 1;
    /**
     * Key words for decode: key0 and key1 are folded into the mixed terms of the two half-rounds,
     * while key3 and key2 are passed as the fourth argument of the reflected step.
     */
    private static char key0 = '\ua585';
    private static char key1 = '\u2017';
    private static char key2 = '\u5492';
    private static char key3 = '\uf63e';
    // Counters that only feed the opaque branch checks
    static int stateCounter = 1;
    static int stepCounter;

    /**
     * Stores the setX string and the ByteEncoder-wrapped setY bytes, then hands withSecond to the
     * three writers for the onPageCommitVisible, setNavigationOnClickListener and
     * setOnFocusChangeListener parts. build is called only after all three ifPresent calls have
     * run.
     */
    public static Receiver toReceiver(com.welrorel.protection.model.findResources resources) {
        ReceiverBuilder builder = ReceiverBuilder.create();
        // resolveOpacity returns its input when both opacities are equal, so this is 0 + 7 and the
        // key is 7 chars.
        int firstKeyLength = Drawable.resolveOpacity(0, 0) + 7;
        Object[] firstKey = new Object[1];
        decode("", firstKeyLength, firstKey);
        ReceiverBuilder withFirst = builder.put(((String) firstKey[0]).intern(),
                resources.setX.setNavigationOnClickListener);
        // With an empty needle TextUtils.indexOf returns the start index 0, so the key is 6 chars.
        int secondKeyLength = 6 - TextUtils.indexOf("", "", 0, 0);
        Object[] secondKey = new Object[1];
        decode("", secondKeyLength, secondKey);
        ReceiverBuilder withSecond = withFirst.put(((String) secondKey[0]).intern(),
                BytesWrapper.wrapBytes(resources.setY).setNavigationOnClickListener);
        resources.onPageCommitVisible.ifPresent(new ReceiverFieldWriter(withSecond));
        resources.setNavigationOnClickListener.ifPresent(new ReceiverExtraWriter(withSecond));
        resources.setOnFocusChangeListener.ifPresent(new ReceiverOptionWriter(withSecond));
        Receiver receiver = withSecond.build();
        // With stateCounter 1 this gives 34, an even value, so the first return is used.
        int next = stateCounter + 33;
        stepCounter = next % 128;
        if ((next % 2 != 0 ? 47 : 44) != 47) {
            return receiver;
        }
        int crash = 30 / 0;
        return receiver;
    }

    /**
     * Puts value.setNavigationOnClickListener under a decoded key whose length is chosen by the
     * parity of stateCounter + 117.
     */
    static void putModelValue(ReceiverBuilder builder,
            com.welrorel.protection.model.ProtectionConfig value) {
        // With stateCounter 1, next is 118 and parity 0, so the second branch computes the key
        // length.
        int next = stateCounter + 117;
        stepCounter = next % 128;
        int parity = next % 2;
        int one = 1;
        Object key;
        if ((parity != 0 ? 34 : 1) != 1) {
            int keyLength = 44 / TextUtils.lastIndexOf("", 'T', 1);
            Object[] decoded = new Object[1];
            decode("", keyLength, decoded);
            key = decoded[0];
        } else {
            // lastIndexOf finds nothing in an empty sequence and returns -1, so the key is 9
            // chars.
            int keyLength = TextUtils.lastIndexOf("", '0', 0) + 10;
            Object[] decoded = new Object[1];
            decode("", keyLength, decoded);
            key = decoded[0];
        }
        builder.put(((String) key).intern(), value.setNavigationOnClickListener);
        int after = stepCounter + 103;
        stateCounter = after % 128;
        if ((after % 2 != 0 ? 0 : one) != 0) {
            throw null;
        }
    }

    /**
     * Puts the field of RawRecordWrapper.wrap(record) under a decoded key; the parity of
     * stepCounter + 123 picks how the key length is computed.
     */
    static void putRawRecord(ReceiverBuilder builder, RawRecord record) {
        int next = stepCounter + 123;
        stateCounter = next % 128;
        Object key;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            int keyLength = 3 >>> ViewConfiguration.getEdgeSlop() * 5;
            Object[] decoded = new Object[1];
            decode("", keyLength, decoded);
            key = decoded[0];
        } else {
            // getEdgeSlop returns a value far below 65536, so the shift leaves 0 and the key is 3
            // chars.
            int keyLength = (ViewConfiguration.getEdgeSlop() >> 16) + 3;
            Object[] decoded = new Object[1];
            decode("", keyLength, decoded);
            key = decoded[0];
        }
        builder.put(((String) key).intern(),
                RawRecordWrapper.wrap(record).setNavigationOnClickListener);
    }

    /**
     * Puts the field of PlainRecordWrapper.wrap(record) under a decoded key.
     */
    static void putPlainRecord(ReceiverBuilder builder, PlainRecord record) {
        int next = stateCounter + 59;
        stepCounter = next % 128;
        int parity = next % 2;
        // The fading edge length is far below 65536, so the shift gives 0 and keyLength is 6.
        int keyLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 6;
        Object[] decoded = new Object[1];
        decode("", keyLength, decoded);
        builder.put(((String) decoded[0]).intern(),
                PlainRecordWrapper.wrap(record).setNavigationOnClickListener);
        int after = stateCounter + 45;
        stepCounter = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Decrypts the input in char pairs over 16 rounds and stores the first length chars in out[0]
    private static void decode(String encoded, int length, Object[] out) {
        // Any throwable from the loop or the reflected calls is rethrown through sneakyThrow, so
        // decode declares no checked exceptions.
        try {
            int state = decodeState;
            int next = state + 95;
            decodeStep = next % 128;
            Object source;
            checked: {
                if ((next % 2 != 0 ? 90 : 42) != 90) {
                    if ((encoded != null ? 1 : 0) == 0) {
                        source = encoded;
                        break checked;
                    }
                } else {
                    int crash = 76 / 0;
                    if ((encoded != null ? 50 : 99) == 99) {
                        source = encoded;
                        break checked;
                    }
                }
                state += 13;
                decodeStep = state % 128;
                int parity = state % 2;
                // The input chars are copied into a new array that the rounds read pairwise.
                source = encoded.toCharArray();
            }
            char[] input = (char[]) source;
            DecodeState cursor = new DecodeState();
            // output matches the input length, and only its first length chars become the result,
            // so length must not exceed that size.
            char[] output = new char[input.length];
            cursor.index = 0;
            char[] block = new char[2];
            // Each pass handles the pair at index and index + 1, so the input needs an even
            // length; nothing in this method moves cursor.index, which is handed to the reflected
            // method once a pair is finished.
            while (cursor.index < input.length) {
                block[0] = input[cursor.index];
                block[1] = input[cursor.index + 1];
                // sum starts at 58224 and falls by 40503 per round, giving 17721 after the first;
                // as an int it ends at 58224 - 16 * 40503 = -589824 without wrapping.
                int sum = 58224;
                int round = 0;
                while (true) {
                    // After 16 rounds the enciphered pair is copied to output and the helper is
                    // called with the cursor, then the round loop ends.
                    if ((round < 16 ? 35 : 83) != 35) {
                        output[cursor.index] = block[0];
                        output[cursor.index + 1] = block[1];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            // Reflected methods are cached in DynamicLoader.methodCache by integer
                            // id, so loadClass and getMethod run only on the first lookup of each
                            // id.
                            Object method = DynamicLoader.methodCache.get(662032140);
                            if (method == null) {
                                // An empty needle gives 0 here, and a thread id shifted right by
                                // 22 is 0 for any id below 4194304.
                                method = ((Class) DynamicLoader.loadClass(TextUtils.indexOf("", "", 0) + 19,
                                        (android.os.Process.myTid() >> 22) + 1676,
                                        (char) (5139 - (ViewConfiguration.getFadingEdgeLength() >> 16))))
                                        .getMethod("", Object.class, Object.class);
                                DynamicLoader.methodCache.put(662032140, method);
                            }
                            ((Method) method).invoke(null, args);
                            break;
                        } catch (Throwable e) {
                            // Method.invoke wraps errors of the called method in
                            // InvocationTargetException, so the cause is rethrown to surface the
                            // original error.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // Each round has two half-rounds: first the high char is replaced using the
                    // low char, then the low char using the new high char.
                    char high = block[1];
                    char low = block[0];
                    // Java precedence groups this as (low + sum) ^ ((low << 4) + k), where the
                    // casts keep only the low 16 bits of key0 XOR the long constant as k.
                    int mixedLow = low + sum ^ (low << 4) + (char) (int) (key0 ^ 0xdeabcdcd4c19f1ceL);
                    int shiftedLow = low >>> 5;
                    char lowKey = key3;
                    char newHigh;
                    try {
                        Object[] args = new Object[4];
                        // The reflected step takes the char to replace, the mixed term, the
                        // shifted term and key3, and returns the new char as a Character.
                        args[3] = (int) lowKey;
                        args[2] = shiftedLow;
                        args[1] = mixedLow;
                        args[0] = (int) high;
                        Object method = DynamicLoader.methodCache.get(1756072138);
                        if (method == null) {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            // PointF.length of the origin is 0, so the sign term is 0 and the
                            // first argument is 42.
                            method = ((Class) DynamicLoader.loadClass((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 42,
                                    1229 - Color.alpha(0), (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            DynamicLoader.methodCache.put(1756072138, method);
                        }
                        newHigh = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new high char is written back before the second half-round reads it.
                    block[1] = newHigh;
                    char lowValue = block[0];
                    // Same grouping as the first half-round, built from the new high char and
                    // key1, with key2 passed to the step.
                    int mixedHigh = newHigh + sum ^ (newHigh << 4) + (char) (int) (key1 ^ 0xdeabcdcd4c19f1ceL);
                    int shiftedHigh = newHigh >>> 5;
                    char highKey = key2;
                    char newLow;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) highKey;
                        args[2] = shiftedHigh;
                        args[1] = mixedHigh;
                        args[0] = (int) lowValue;
                        Object method = DynamicLoader.methodCache.get(1756072138);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            // getPackedPositionForChild sets the top bit, so the value is negative
                            // and -1 + 43 gives 42; with the fling shift and Color.green(0) both
                            // 0, this lookup computes the same arguments as the first one for id
                            // 1756072138.
                            method = ((Class) DynamicLoader.loadClass((packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1) + 43,
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1229, (char) Color.green(0)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            DynamicLoader.methodCache.put(1756072138, method);
                        }
                        newLow = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    block[0] = newLow;
                    sum -= 40503;
                    round++;
                    // decodeStep + 89 rewrites decodeState each round without touching the cipher
                    // values.
                    int nextStep = decodeStep + 89;
                    decodeState = nextStep % 128;
                    int stepParity = nextStep % 2;
                }
            }
            // Writes the first length chars of output into out[0], the caller's single-slot result
            // array.
            out[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Advances the counters and delegates to putRawRecord, giving other classes in the package an
     * entry point.
     */
    static void access$5100(ReceiverBuilder builder, RawRecord record) {
        int next = stateCounter + 25;
        stepCounter = next % 128;
        int parity = next % 2;
        putRawRecord(builder, record);
        int after = stateCounter + 75;
        stepCounter = after % 128;
        if ((after % 2 != 0 ? 36 : 31) == 36) {
            throw null;
        }
    }

    /**
     * Advances the counters and delegates to putPlainRecord for other classes in the package.
     */
    static void access$5200(ReceiverBuilder builder, PlainRecord record) {
        int next = stateCounter + 51;
        stepCounter = next % 128;
        int parity = next % 2;
        putPlainRecord(builder, record);
        int after = stepCounter + 87;
        stateCounter = after % 128;
        if ((after % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
    }

    /**
     * Advances the counters and delegates to putModelValue; with stateCounter 1, next is 12 and
     * even is 1, so the first check passes.
     */
    static void access$5300(ReceiverBuilder builder, com.welrorel.protection.model.ProtectionConfig value) {
        int next = stateCounter + 11;
        stepCounter = next % 128;
        int parity = next % 2;
        int zero = 0;
        int even = parity != 0 ? 0 : 1;
        putModelValue(builder, value);
        if (even != 1) {
            ((Object) null).hashCode();
            throw null;
        }
        int after = stepCounter + 81;
        stateCounter = after % 128;
        if ((after % 2 == 0 ? 1 : zero) != 0) {
            throw null;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
