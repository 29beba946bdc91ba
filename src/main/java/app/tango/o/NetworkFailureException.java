/*
 * Turns a CollectionResult into a TextResult: collect walks the result's entries with an
 * AccumulateAction bound to this object and one shared Accumulator, and the accumulator's text
 * becomes the output. writeEntry builds one keyed record per SampleRateTracker, and addValues
 * feeds a float array into an Accumulator. The access$ methods are static forwarders to those two.
 * Every record key, and each label from typeName, is built at run time by resolveInto from the
 * static tables and keys, using helper methods found by reflection and cached in Loader.methods.
 * Most methods also step the shared static counters stateA/stateB, and resolveInto steps
 * slotA/slotB, so every call changes them.
 */
package app.tango.o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.tango.internal.SampleRateTracker;
import app.tango.protection.CollectionResult;

import java.lang.reflect.Method;
import java.util.List;

public final class NetworkFailureException implements com.welrorel.protection.functional.Transform {
    /**
     * Counters stepped only inside resolveInto, each reduced modulo 128 after a small constant is
     * added.
     */
    private static int slotA;
    private static int slotB = 1;
    /**
     * Passed with i to the reflected "j" helper at the start of resolveInto, and XOR-adjusted when
     * the length read from the table is offset.
     */
    private static int lengthKey = 66888517;
    /**
     * Passed to the reflected "n" helper, which supplies the first character of each string
     * resolveInto builds.
     */
    private static int appendKey = -1452209864;
    /**
     * Short table read by resolveInto when the byte table is not chosen; it is indexed the same
     * way as stringBytes.
     */
    private static short[] toShorts;
    /**
     * Paired with i2 in the "j" call that picks the length index, and XOR-adjusted into the start
     * index of the character loop.
     */
    private static int indexKey = -970670813;
    /**
     * Package-visible counters that most methods advance by a small constant and reduce modulo
     * 128; for example, stateA = 1 plus 15 in apply gives 16, so stateB becomes 16.
     */
    static int stateA = 1;
    static int stateB;
    /**
     * Encoded byte table shared by every resolveInto call; it is read and copied into new arrays,
     * but never changed in place.
     */
    private static byte[] stringBytes = {-88, -57, 62, -51, 61, 58, 54, -62, 58, -62, -53, 41, 57, -86, 57, -41, 57, 51, -51, 56, 43, 58, -62, 58, -62, -53, 41, 57, -78, -49, 48, 57, 59, -59, -63, -67, 55, -67, 60, -67, 51, -67, 62};

    /**
     * Casts the input to CollectionResult, so any other type throws ClassCastException, and
     * returns collect's TextResult as the transform's output.
     */
    @Override
    public final Object apply(Object obj) {
        int i = stateA + 15;
        stateB = i % 128;
        int i1 = i % 2;
        TextResult bytes = collect((CollectionResult) obj);
        int i2 = stateA + 109;
        stateB = i2 % 128;
        if ((i2 % 2 != 0 ? 3 : 96) != 96) {
            throw null;
        }
        return bytes;
    }

    /**
     * Each entry goes through forEach to an AccumulateAction that holds this instance and the
     * single Accumulator, so all entries land in one result; the TextResult wraps that result's
     * toString.
     */
    public final TextResult collect(CollectionResult dashboard) {
        List list = dashboard.getEntries();
        Accumulator appearance = Accumulator.create();
        list.forEach(new AccumulateAction(this, appearance));
        TextResult bytes = new TextResult(appearance.result().toString());
        int i = stateB + 9;
        stateA = i % 128;
        if ((i % 2 == 0 ? 60 : 56) != 56) {
            throw null;
        }
        return bytes;
    }

    /**
     * Writes one record for id under four keys built by resolveInto: the capacity label from
     * typeName, the range start and ratio as boxed Floats, and the point arrays gathered into a
     * nested Accumulator. It then appends the finished Sink to appearance.
     */
    static void writeEntry(Accumulator appearance, SampleRateTracker id) {
        try {
            Sink listener = Sink.create();
            Accumulator appearance1 = Accumulator.create();
            // The resolveInto arguments come from platform calls with fixed results in normal
            // runs: View.getDefaultSize(0, 0) returns 0, so i is -126, and a positive
            // elapsedRealtimeNanos gives sign 1, so i1 is 975692296.
            int i = View.getDefaultSize(0, 0) - 126;
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int i1 = 975692297 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            short s = (short) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
            byte b = (byte) (ExpandableListView.getPackedPositionChild(0L) + 1);
            int i2 = 1433556581 - (ViewConfiguration.getEdgeSlop() >> 16);
            Object[] os;
            Object[] os1 = os = new Object[1];
            // resolveInto leaves its string in os[0], and os1 names the same array, so the cast
            // reads that result; interning makes equal keys share one String instance.
            resolveInto(i, i1, s, b, i2, os);
            listener.putString(((String) os1[0]).intern(), typeName(id.getCapacity()));
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int i3 = -125 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
            int i4 = 975692298 - (ViewConfiguration.getTouchSlop() >> 8);
            long uptimeMillis = SystemClock.uptimeMillis();
            short s1 = (short) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
            double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            byte b1 = (byte) (convertQuartSecToDecDegrees1 > 0.0 ? 1 : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1);
            int i5 = 1433556591 - View.combineMeasuredStates(0, 0);
            Object[] os2;
            Object[] os3 = os2 = new Object[1];
            resolveInto(i3, i4, s1, b1, i5, os2);
            listener.put(((String) os3[0]).intern(), Float.valueOf(id.getRangeStart()));
            int i6 = (android.os.Process.myTid() >> 22) - 126;
            int i7 = 975692300 + TextUtils.indexOf("", "", 0);
            long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
            short s2 = (short) ((globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) - 1);
            byte b2 = (byte) (ViewConfiguration.getEdgeSlop() >> 16);
            int i8 = 1433556582 - (ViewConfiguration.getPressedStateDuration() >> 16);
            Object[] os4;
            Object[] os5 = os4 = new Object[1];
            resolveInto(i6, i7, s2, b2, i8, os4);
            listener.put(((String) os5[0]).intern(), Float.valueOf(id.getRatio()));
            // Every float array from getPoints goes through FloatArrayConsumer into appearance1,
            // which becomes the value of the fourth key.
            id.getPoints().forEach(new FloatArrayConsumer(appearance1));
            float complexToFloat = TypedValue.complexToFloat(0);
            int i9 = -126 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int i10 = 975692303 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            short s3 = (short) Color.green(0);
            byte b3 = (byte) TextUtils.getCapsMode("", 0, 0);
            float maxVolume = AudioTrack.getMaxVolume();
            int i11 = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1433556588;
            Object[] os6;
            Object[] os7 = os6 = new Object[1];
            resolveInto(i9, i10, s3, b3, i11, os6);
            listener.put(((String) os7[0]).intern(), appearance1.result());
            // The append comes last, so a record reaches appearance only when all four puts have
            // succeeded.
            appearance.append(listener.build());
        } catch (Failure all) {
            return;
        }
        int i = stateA + 121;
        stateB = i % 128;
        if ((i % 2 != 0 ? 45 : 29) == 45) {
            throw null;
        }
    }

    /**
     * Boxes each element to Float and adds it in index order. A Failure from add skips only that
     * element, and an empty array adds nothing.
     */
    static void addValues(Accumulator appearance, float[] fArr) {
        int i = stateA + 33;
        stateB = i % 128;
        int i1 = i % 2;
        int length = fArr.length;
        for (int i2 = 0; i2 < length; i2++) {
            int i3 = stateA + 19;
            stateB = i3 % 128;
            Failure failure;
            if ((i3 % 2 != 0 ? 45 : 15) != 15) {
                Float f = fArr[i2];
                try {
                    appearance.add(f);
                } catch (Failure e) {
                    failure = e;
                    continue;
                }
                try {
                    try {
                        if (false) {
                            throw (Failure) null;
                        }
                        int i4 = 55 / 0;
                    } catch (Failure e) {
                        failure = e;
                        continue;
                    }
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                Float f = fArr[i2];
                try {
                    appearance.add(f);
                } catch (Failure e) {
                    failure = e;
                    continue;
                }
            }
            int i4 = stateB + 13;
            stateA = i4 % 128;
            int i5 = i4 % 2;
        }
    }

    /**
     * Maps a type code to a label: 4 and 11 each have their own resolveInto arguments, and every
     * other value, negatives included, shares one fallback label.
     */
    private static String typeName(int type) {
        int i1 = stateB + 19;
        stateA = i1 % 128;
        if ((i1 % 2 == 0 ? 54 : 23) == 54) {
            ((Object) null).hashCode();
            throw null;
        }
        int i2 = 1;
        if (type != 4) {
            if (type != 11) {
                int i3 = -127 - ImageFormat.getBitsPerPixel(0);
                float length = PointF.length(0.0F, 0.0F);
                int i4 = 975692289 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                short s = (short) (-1 - TextUtils.indexOf("", '0'));
                byte b = (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                int i5 = TextUtils.indexOf("", "", 0) + 1433556597;
                Object[] os;
                Object[] os1 = os = new Object[1];
                resolveInto(i3, i4, s, b, i5, os);
                String s1 = ((String) os1[0]).intern();
                int i6 = stateA + 79;
                stateB = i6 % 128;
                if ((i6 % 2 == 0 ? 0 : i2) != 0) {
                    throw null;
                }
                return s1;
            }
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int i3 = -125 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
            int i4 = TextUtils.indexOf("", "", 0, 0) + 975692274;
            short s = (short) (ViewConfiguration.getTapTimeout() >> 16);
            // AndroidCharacter.getMirror('0') returns '0' because digits have no mirror form, so b
            // is 48 - 48 = 0.
            byte b = (byte) (48 - AndroidCharacter.getMirror('0'));
            int i5 = (ViewConfiguration.getLongPressTimeout() >> 16) + 1433556580;
            Object[] os;
            Object[] os1 = os = new Object[1];
            resolveInto(i3, i4, s, b, i5, os);
            return ((String) os1[0]).intern();
        }
        // View.resolveSize(0, 0) returns 0 for an unspecified measure spec, so i3 is -126.
        int i3 = -126 - View.resolveSize(0, 0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int i4 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 975692260;
        short s = (short) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        byte b = (byte) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int i5 = 1433556581 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] os;
        Object[] os1 = os = new Object[1];
        resolveInto(i3, i4, s, b, i5, os);
        String s1 = ((String) os1[0]).intern();
        int i6 = stateB + 87;
        stateA = i6 % 128;
        int i7 = i6 % 2;
        return s1;
    }

    // Decodes a string from the packed tables and stores it in objArr[0].
    private static void resolveInto(int i, int i2, short s, byte b, int i3, Object[] objArr) {
        // objArr[0] is always written, and it holds an empty string when the derived length is
        // zero or negative. Any throwable, checked or not, leaves through rethrow unchanged.
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int key = lengthKey;
            int intValue;
            try {
                Object[] args = new Object[2];
                args[1] = key;
                args[0] = i;
                // Each reflected helper is looked up by id in Loader.methods and cached there on a
                // miss, so later calls skip loadClass and getMethod. Here "j" combines i with
                // lengthKey, and its result decides which path supplies the length.
                Object o = Loader.methods.get(1237416083);
                if (o == null) {
                    o = ((Class) Loader.loadClass(40 - View.resolveSizeAndState(0, 0, 0),
                            KeyEvent.normalizeMetaState(0) + 1136, (char) View.MeasureSpec.getMode(0)))
                            .getMethod("j", int.class, int.class);
                    Loader.methods.put(1237416083, o);
                }
                intValue = (Integer) ((Method) o).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int i4;
            // A "j" result of -1 selects the table path, where the length is read from a table;
            // any other value is used directly as the length.
            if (intValue == -1) {
                i4 = 1;
            } else {
                i4 = 0;
            }
            if (i4 != 0) {
                // Maps each byte through the reflected "h" helper into a new array. That copy only
                // decides whether the non-null branch runs, because the length byte is then read
                // from the unmapped stringBytes.
                byte[] bs = stringBytes;
                if ((bs != null ? 53 : 73) == 53) {
                    int length = bs.length;
                    byte[] bs1 = new byte[length];
                    int i5 = 0;
                    while (true) {
                        if ((i5 < length ? 0 : 1) != 0) {
                            bs = bs1;
                            break;
                        }
                        byte b1 = bs[i5];
                        byte byteValue;
                        try {
                            Object[] args = {(int) b1};
                            Object o = Loader.methods.get(-1850135205);
                            if (o == null) {
                                o = ((Class) Loader.loadClass(View.combineMeasuredStates(0, 0) + 18,
                                        View.combineMeasuredStates(0, 0) + 1621,
                                        (char) (-1 - TextUtils.lastIndexOf("", '0')))).getMethod("h", int.class);
                                Loader.methods.put(-1850135205, o);
                            }
                            byteValue = (Byte) ((Method) o).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        bs1[i5] = byteValue;
                        i5++;
                    }
                }
                int i5;
                if (bs != null) {
                    byte[] bs1 = stringBytes;
                    int i6 = indexKey;
                    int intValue1;
                    try {
                        Object[] args = new Object[2];
                        args[1] = i6;
                        args[0] = i2;
                        Object o = Loader.methods.get(1237416083);
                        if (o == null) {
                            o = ((Class) Loader.loadClass(40 - (KeyEvent.getMaxKeyCode() >> 16),
                                    1135 - TextUtils.indexOf("", '0', 0, 0), (char) View.MeasureSpec.getMode(0)))
                                    .getMethod("j", int.class, int.class);
                            Loader.methods.put(1237416083, o);
                        }
                        intValue1 = (Integer) ((Method) o).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The length is the table byte at the index that "j" returns for i2 and
                    // indexKey. It is XOR-adjusted, offset by lengthKey and narrowed to a byte, so
                    // it lies in -128..127.
                    intValue = (byte) ((byte) (int) (bs1[intValue1] ^ 0x90b4368803fca338L)
                            + (int) (lengthKey ^ 0x90b4368803fca338L));
                    i5 = slotA + 15;
                    slotB = i5 % 128;
                } else {
                    intValue = (short) ((short) (int) (toShorts[i2 + (int) (indexKey ^ 0x90b4368803fca338L)]
                            ^ 0x90b4368803fca338L) + (int) (lengthKey ^ 0x90b4368803fca338L));
                    i5 = slotB + 53;
                    slotA = i5 % 128;
                }
                int i6 = i5 % 2;
            }
            if ((intValue > 0 ? 0 : 1) != 1) {
                // The start index is i2 + length - 2 plus the adjusted indexKey, plus 1 on the
                // table path; the loop below reads downward from it.
                int i5 = i2 + intValue - 2 + (int) (indexKey ^ 0x90b4368803fca338L);
                int i6;
                if ((i4 != 0 ? 45 : 59) != 45) {
                    i6 = 0;
                } else {
                    int i7 = slotB + 43;
                    slotA = i7 % 128;
                    int i8 = i7 % 2;
                    i6 = 1;
                }
                state.length = i5 + i6;
                int i7 = appendKey;
                Object o;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = i7;
                    args[1] = i3;
                    args[0] = state;
                    Object method = Loader.methods.get(-1495550575);
                    if (method == null) {
                        method = ((Class) Loader.loadClass(18 - TextUtils.indexOf("", '0', 0),
                                1563 - TextUtils.getTrimmedLength(""), (char) (19325 - MotionEvent.axisFromString(""))))
                                .getMethod("n", Object.class, int.class, int.class, Object.class);
                        Loader.methods.put(-1495550575, method);
                    }
                    // The "n" helper gets state, i3, appendKey and builder and returns a
                    // StringBuilder; state.valueChar as left after the call is the first character
                    // and the seed of the chain.
                    o = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) o).append(state.valueChar);
                state.keyChar = state.valueChar;
                // Makes an XOR-mapped copy of stringBytes only to choose between the byte table
                // and the short table; the loop still reads the original arrays.
                byte[] bs = stringBytes;
                if (bs != null) {
                    int length = bs.length;
                    byte[] bs1 = new byte[length];
                    for (int i8 = 0; (i8 < length ? 50 : 19) == 50; i8++) {
                        bs1[i8] = (byte) (int) (bs[i8] ^ 0x90b4368803fca338L);
                    }
                    bs = bs1;
                }
                int i8;
                if ((bs != null ? 94 : 87) != 87) {
                    int i9 = slotA + 91;
                    slotB = i9 % 128;
                    if ((i9 % 2 == 0 ? 77 : 93) != 77) {
                        i8 = 1;
                    } else {
                        i8 = 0;
                    }
                } else {
                    i8 = 0;
                }
                // Appends length - 1 more characters to builder. Each one is the previous
                // character plus ((entry + s) ^ b), with entries taken from state.length downward
                // by post-decrement. For example, length 3 runs with offset 1 and 2, so it makes
                // two passes.
                state.offset = 1;
                while ((state.offset < intValue ? 0 : 1) == 0) {
                    // i8 picks the byte table when set and the short table otherwise; in both
                    // cases the char cast keeps only the low 16 bits.
                    if ((i8 != 0 ? 0 : 1) != 1) {
                        byte b1 = (byte) (int) (stringBytes[state.length--] ^ 0x90b4368803fca338L);
                        state.valueChar = (char) (state.keyChar + ((byte) (b1 + s) ^ b));
                    } else {
                        short s1 = (short) (int) (toShorts[state.length--] ^ 0x90b4368803fca338L);
                        state.valueChar = (char) (state.keyChar + ((short) (s1 + s) ^ b));
                    }
                    builder.append(state.valueChar);
                    state.keyChar = state.valueChar;
                    state.offset++;
                }
            }
            objArr[0] = builder.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static forwarder that lets other classes in this package call addValues.
     */
    static void access$5100(Accumulator appearance, float[] fArr) {
        int i = stateB + 117;
        stateA = i % 128;
        int i1 = i % 2;
        addValues(appearance, fArr);
        int i2 = stateB + 97;
        stateA = i2 % 128;
        if ((i2 % 2 == 0 ? 7 : 22) != 7) {
            return;
        }
        int i3 = 67 / 0;
    }

    /**
     * Static forwarder that lets other classes in this package call writeEntry.
     */
    static void access$5200(NetworkFailureException instance, Accumulator appearance, SampleRateTracker id) {
        int i = stateA + 19;
        stateB = i % 128;
        int i1 = i % 2;
        writeEntry(appearance, id);
        int i2 = stateA + 5;
        stateB = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : 0) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so thrown leaves unchanged, checked or not. The
        // RuntimeException return type lets callers write throw rethrow(x), which the compiler
        // treats as the end of the path.
        throw (T) thrown;
    }
}
