/*
 * Collects a one-second burst of sensor readings together with a state snapshot and battery
 * information, and hands the outcome out as a future. create builds the single instance, and its
 * constructor adds two recorders. start registers those recorders on a new handler thread and
 * schedules a ThreadCallable built from this collector and that thread. collect unregisters the
 * recorders, interrupts the thread, reads every recorder and caches the result, and from then on
 * pendingResult returns that result instead of the scheduled future. Text such as the service name
 * and the thread name is rebuilt at run time by decryptString from static keys and tables set by
 * initTables.
 */
package app.tango.protection;

import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.tango.internal.BatteryMonitor;
import app.tango.internal.PendingTaskSource;
import app.tango.internal.SampleRateTracker;
import app.tango.o.InternalFailureException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public final class SensorDataCollector implements PendingTaskSource {
    /**
     * Decoder state. counterState and stateIndex are stepped modulo 128 inside decryptString, and
     * their parity picks which branch reads the character count. The key and table fields below
     * are assigned once by initTables.
     */
    private static int counterState = 0;
    private static int stateIndex = 1;
    private static int keyA = 0;
    private static int keyB = 0;
    /**
     * Read only when byteTable is null. Otherwise decryptString takes its entries from byteTable.
     */
    private static short[] shortTable = null;
    private static byte[] byteTable = null;
    private static int keyIndex = 0;
    // Counters stepped by the control-flow checks throughout this class.
    static int flowIndex = 0;
    /**
     * Holds the collector built by create. It stays empty until the first successful call, so a
     * second call can see it and refuse.
     */
    private static com.welrorel.protection.functional.Maybe<SensorDataCollector> instance;
    static int flowState;
    /**
     * Recorders in the order addRecorder appended them. start registers them and stopRecorders
     * unregisters them in this same order.
     */
    private final List<InternalFailureException> recorders = new ArrayList<>();
    private final SensorManager sensorManager;
    private StateSnapshotter stateSnapshotter;
    private BatteryMonitor contextSnapshotter;
    /**
     * A single worker runs the one delayed collection task scheduled by start.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Future of the scheduled collection. It is empty until start runs and is replaced if start
     * runs again.
     */
    private com.welrorel.protection.functional.Maybe<Future<CollectionResult>> pendingResult = com.welrorel.protection.functional.Maybe.empty();
    /**
     * Set by collect once readings are gathered. pendingResult checks it before pendingResult.
     */
    private com.welrorel.protection.functional.Maybe<CollectionResult> completedResult = com.welrorel.protection.functional.Maybe.empty();

    static {
        flowState = 1;
        // The tables must be filled before any decryptString call, and the constructor and create
        // both decode text. Running initTables here, first in the initializer, guarantees that
        // order.
        initTables();
        instance = com.welrorel.protection.functional.Maybe.empty();
        // Worked value: flowIndex starts at 0, so next is 101 and flowState becomes 101.
        int next = flowIndex + 101;
        flowState = next % 128;
    }

    private SensorDataCollector(Context context) {
        // All five decoder arguments come from platform calls on constant inputs, so they reduce
        // to fixed numbers. decryptString turns them into the name passed to getSystemService.
        int lengthKey = android.os.Process.getGidForName("") - 115;
        int startIndex = TextUtils.getOffsetAfter("", 0) - 302635065;
        long uptimeMillis = SystemClock.uptimeMillis();
        // The sign of uptime (-1, 0 or 1) minus one, so a positive uptime gives a shift of 0.
        short shift = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
        byte mask = (byte) (124 - TextUtils.lastIndexOf("", '0'));
        int seed = KeyEvent.normalizeMetaState(0) - 507391176;
        Object[] decoded = new Object[1];
        decryptString(lengthKey, startIndex, shift, mask, seed, decoded);
        this.sensorManager = (SensorManager) context.getSystemService(((String) decoded[0]).intern());
        // Recorders are only built here and are not registered with the sensor manager until
        // start.
        addRecorder(4);
        addRecorder(11);
        this.stateSnapshotter = new StateSnapshotter();
        this.contextSnapshotter = new BatteryMonitor(context);
    }

    // Only one collector may exist; later calls return a failure.
    public static com.welrorel.protection.functional.Result<SensorDataCollector, IllegalStateException> create(Context context) {
        // Worked value: with flowIndex at its initial 0, next is 27, which is odd, so the
        // even-parity branch is skipped and flowState becomes 27.
        int next = flowIndex + 27;
        flowState = next % 128;
        if (next % 2 == 0) {
            instance.isPresent();
            throw null;
        }
        // A second call finds the stored instance and returns a failure wrapping an
        // IllegalStateException whose message is decoded at run time. No new collector is
        // constructed.
        if (instance.isPresent()) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int lengthKey = -117 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
            int startIndex = View.MeasureSpec.getMode(0) - 302635126;
            short shift = (short) (TextUtils.indexOf("", '0', 0) + 1);
            byte mask = (byte) (View.MeasureSpec.getSize(0) - 85);
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int seed = -507391225 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            Object[] decoded = new Object[1];
            decryptString(lengthKey, startIndex, shift, mask, seed, decoded);
            return com.welrorel.protection.functional.Result.failure(new IllegalStateException(((String) decoded[0]).intern()));
        }
        // The instance is stored before the success result is returned, so any later call takes
        // the failure path above.
        SensorDataCollector collector = new SensorDataCollector(context);
        instance = com.welrorel.protection.functional.Maybe.of(collector);
        com.welrorel.protection.functional.Result<SensorDataCollector, IllegalStateException> daemon = com.welrorel.protection.functional.Result.success(collector);
        // Worked value: after the constructor's two addRecorder calls leave flowIndex at 24, next
        // is 113 and flowState becomes 113.
        next = flowIndex + 89;
        flowState = next % 128;
        return daemon;
    }

    /**
     * Appends a recorder for the handle, then steps flowIndex from flowState. Worked value: with
     * flowState at 27 during create, next is 152, flowIndex becomes 24, and since 152 is even the
     * method returns normally for both constructor calls.
     */
    private void addRecorder(int azimSensorHandle) {
        this.recorders.add(new InternalFailureException(azimSensorHandle));
        int next = flowState + 125;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Registers every recorder with a Handler bound to a newly started thread, so sensor callbacks
     * run on that thread rather than the caller's. It then schedules the collection task one
     * second later.
     */
    @Override
    public final void start() {
        Object[] decoded = new Object[1];
        // The arguments come from platform calls on constant inputs; the decoded text becomes the
        // handler thread's name.
        decryptString((ViewConfiguration.getJumpTapTimeout() >> 16) - 116, -302635059 + (ViewConfiguration.getScrollBarSize() >> 8), (short) TextUtils.getOffsetBefore("", 0), (byte) (-59 - (android.os.Process.myPid() >> 22)), -507391225 - Color.red(0), decoded);
        String threadName = ((String) decoded[0]).intern();
        HandlerThread handlerThread = new HandlerThread(threadName);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        Iterator<InternalFailureException> it = this.recorders.iterator();
        while (it.hasNext()) {
            int next = flowState + 13;
            flowIndex = next % 128;
            // Each recorder registers itself with the shared sensor manager and posts its
            // callbacks through this handler.
            it.next().register(this.sensorManager, handler);
        }
        // TimeUnit.SECONDS.toMillis(1) gives 1000, so the task runs 1000 ms after start. The
        // future is kept so callers can wait on it through pendingResult before collection
        // finishes.
        this.pendingResult = com.welrorel.protection.functional.Maybe.of(this.scheduler.schedule(new ThreadCallable(this, handlerThread), TimeUnit.SECONDS.toMillis(1), TimeUnit.MILLISECONDS));
        int next = flowState + 3;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Order matters here. Recorders are unregistered first so that new sensor callbacks stop
     * before readAll reads them. The bundled readings, state snapshot and battery information are
     * then cached in completedResult, which changes what pendingResult returns.
     */
    final CollectionResult collect(HandlerThread handlerThread) throws Exception {
        stopRecorders(handlerThread);
        CollectionResult result = new CollectionResult(readAll(), this.stateSnapshotter.snapshot(), this.contextSnapshotter.getBatteryInfo());
        this.completedResult = com.welrorel.protection.functional.Maybe.of(result);
        int next = flowState + 53;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Unregisters each recorder from the same sensor manager they were registered with, in list
     * order, and only then interrupts the handler thread passed in by the caller.
     */
    private void stopRecorders(HandlerThread handlerThread) {
        int next = flowState + 61;
        flowIndex = next % 128;
        Iterator<InternalFailureException> it = this.recorders.iterator();
        while (it.hasNext()) {
            int step = flowState + 1;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                it.next().unregister(this.sensorManager);
                throw null;
            }
            it.next().unregister(this.sensorManager);
        }
        handlerThread.interrupt();
    }

    /**
     * Maps each recorder through RecorderReadings.READ to one SampleRateTracker, keeping list
     * order, so the resulting list lines up index for index with the recorders.
     */
    private List<SampleRateTracker> readAll() {
        int next = flowState + 81;
        flowIndex = next % 128;
        List<SampleRateTracker> collect;
        if (next % 2 == 0) {
            collect = this.recorders.stream().map(RecorderReadings.READ).collect(Collectors.toList());
        } else {
            collect = this.recorders.stream().map(RecorderReadings.READ).collect(Collectors.toList());
            int i = 60 / 0;
        }
        next = flowIndex + 81;
        flowState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return collect;
    }

    /**
     * Before start this returns an empty Maybe. Between start and collect it returns the scheduled
     * future. After collect it maps the cached result through CompletedFutureFunction into a
     * Future, without touching the scheduler.
     */
    @Override
    public final com.welrorel.protection.functional.Maybe<Future<CollectionResult>> pendingResult() {
        if (this.completedResult.isPresent()) {
            int next = flowIndex + 117;
            flowState = next % 128;
            return this.completedResult.map(CompletedFutureFunction.INSTANCE);
        }
        com.welrorel.protection.functional.Maybe<Future<CollectionResult>> pending = this.pendingResult;
        int next = flowIndex + 27;
        flowState = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return pending;
    }

    // Decodes an obfuscated string from the tables and stores it in out[0].
    private static void decryptString(int lengthKey, int startIndex, short shift, byte mask, int seed, Object[] out) {
        try {
            // state carries the table position, the previous character and the loop offset, and is
            // shared with the reflected four-argument helper further down.
            DecodeState state = new DecodeState();
            StringBuilder sb = new StringBuilder();
            int lengthSalt = keyA;
            int count;
            int resolved;
            try {
                Object[] args = new Object[2];
                args[1] = lengthSalt;
                args[0] = lengthKey;
                // Each reflected method is looked up once and cached in DynamicLoader.methodCache
                // under a fixed integer key. Later calls, including those from other branches of
                // this method, reuse the cached Method.
                Object method = DynamicLoader.methodCache.get(1237416083);
                if (method == null) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    method = ((Class) DynamicLoader.loadClass((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 39,
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1135,
                            (char) View.MeasureSpec.getSize(0))).getMethod("j", int.class, int.class);
                    DynamicLoader.methodCache.put(1237416083, method);
                }
                // The helper's result is used as the character count. A result of -1 means the
                // count must instead be read from the tables below.
                count = (Integer) ((Method) method).invoke(null, args);
                resolved = count == -1 ? 0 : 1;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int fromTable;
            if (resolved != 0) {
                fromTable = 0;
            } else {
                int next = stateIndex + 115;
                counterState = next % 128;
                stateIndex = (counterState + 79) % 128;
                fromTable = 1;
            }
            if (fromTable != 0) {
                // Each byte of byteTable is passed through the reflected single-argument helper
                // into a new array, and byteTable itself is left unchanged.
                byte[] table = byteTable;
                if (table != null) {
                    int length = table.length;
                    byte[] decodedTable = new byte[length];
                    for (int index = 0; index < length; index++) {
                        byte raw = table[index];
                        byte decodedValue;
                        try {
                            Object[] args = {(int) raw};
                            Object method = DynamicLoader.methodCache.get(-1850135205);
                            if (method == null) {
                                method = ((Class) DynamicLoader.loadClass(18 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                        1621 - (ViewConfiguration.getScrollBarSize() >> 8),
                                        (char) TextUtils.getCapsMode("", 0, 0))).getMethod("h", int.class);
                                DynamicLoader.methodCache.put(-1850135205, method);
                            }
                            decodedValue = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decodedTable[index] = decodedValue;
                    }
                    table = decodedTable;
                }
                if (table != null) {
                    // The parity of counterState + 121 chooses between two formulas for the count.
                    // Both first get a table index from the same cached two-argument helper, using
                    // startIndex and keyIndex.
                    int next = counterState + 121;
                    stateIndex = next % 128;
                    int shifted;
                    if (next % 2 == 0) {
                        byte[] rawTable = byteTable;
                        int indexSalt = keyIndex;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexSalt;
                            args[0] = startIndex;
                            Object method = DynamicLoader.methodCache.get(1237416083);
                            if (method == null) {
                                int first = 40 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) DynamicLoader.loadClass(first,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1137,
                                        (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                        .getMethod("j", int.class, int.class);
                                DynamicLoader.methodCache.put(1237416083, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        shifted = (byte) (int) (rawTable[tableIndex] | 0x90b4368803fca338L)
                                << (int) (keyA * -8019725078629670088L);
                    } else {
                        byte[] rawTable = byteTable;
                        int indexSalt = keyIndex;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexSalt;
                            args[0] = startIndex;
                            Object method = DynamicLoader.methodCache.get(1237416083);
                            if (method == null) {
                                int first = (ViewConfiguration.getLongPressTimeout() >> 16) + 40;
                                int second = 1135 - TextUtils.lastIndexOf("", '0');
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) DynamicLoader.loadClass(first, second,
                                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                        .getMethod("j", int.class, int.class);
                                DynamicLoader.methodCache.put(1237416083, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        shifted = (byte) (int) (rawTable[tableIndex] ^ 0x90b4368803fca338L)
                                + (int) (keyA ^ 0x90b4368803fca338L);
                    }
                    // Narrowing to byte keeps a table-derived count within -128..127. A count of
                    // zero or less produces no characters.
                    count = (byte) shifted;
                } else {
                    // Without byteTable, the count comes from shortTable at startIndex, offset by
                    // keyIndex.
                    count = (short) ((short) (int) (shortTable[startIndex + (int) (keyIndex ^ 0x90b4368803fca338L)]
                            ^ 0x90b4368803fca338L) + (int) (keyA ^ 0x90b4368803fca338L));
                }
            }
            // Only a positive count builds characters. Otherwise the builder stays empty and
            // out[0] becomes the empty string.
            if (count > 0) {
                int next = counterState + 7;
                int parity = next % 128;
                stateIndex = parity;
                // position marks where backward reading starts: each character after the first
                // consumes one entry, moving down from there.
                int position = startIndex + count - 2 + (int) (keyIndex ^ 0x90b4368803fca338L);
                int adjust;
                // A count read from the tables moves the start one entry further, through adjust =
                // 1.
                if ((fromTable != 0 ? 1 : 0) != 0) {
                    parity += 53;
                    counterState = parity % 128;
                    adjust = 1;
                } else {
                    adjust = 0;
                }
                state.length = position + adjust;
                int saltB = keyB;
                Object builderResult;
                try {
                    Object[] args = new Object[4];
                    args[3] = sb;
                    args[2] = saltB;
                    args[1] = seed;
                    args[0] = state;
                    // The four-argument helper receives the state, seed, keyB and the builder. Its
                    // return value is treated as a StringBuilder, and state.valueChar is appended
                    // to start the string.
                    Object method = DynamicLoader.methodCache.get(-1495550575);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) DynamicLoader.loadClass((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19,
                                1563 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                (char) (19326 - (android.os.Process.myPid() >> 22))))
                                .getMethod("n", Object.class, int.class, int.class, Object.class);
                        DynamicLoader.methodCache.put(-1495550575, method);
                    }
                    builderResult = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) builderResult).append(state.valueChar);
                state.keyChar = state.valueChar;
                byte[] table = byteTable;
                if (table != null) {
                    int length = table.length;
                    byte[] decodedTable = new byte[length];
                    for (int index = 0; index < length; index++) {
                        decodedTable[index] = (byte) (int) (table[index] ^ 0x90b4368803fca338L);
                    }
                    table = decodedTable;
                }
                // useBytes is 1 whenever byteTable is non-null, so byte entries are read. Only a
                // null byteTable switches to shortTable.
                int useBytes = (table != null ? 93 : 2) != 2 ? 1 : 0;
                state.offset = 1;
                // Each later character is the previous one plus ((decoded entry + shift) ^ mask),
                // with entries read from state.length downward. For example, a previous char of 65
                // with (entry + shift) ^ mask equal to 2 gives 67.
                while (state.offset < count) {
                    if ((useBytes != 0 ? 0 : 1) != 1) {
                        byte raw = (byte) (int) (byteTable[state.length--] ^ 0x90b4368803fca338L);
                        state.valueChar = (char) (state.keyChar + ((byte) (raw + shift) ^ mask));
                    } else {
                        short raw = (short) (int) (shortTable[state.length--] ^ 0x90b4368803fca338L);
                        state.valueChar = (char) (state.keyChar + ((short) (raw + shift) ^ mask));
                    }
                    sb.append(state.valueChar);
                    state.keyChar = state.valueChar;
                    state.offset++;
                }
            }
            // The text goes back through the one-element array because the method returns nothing.
            out[0] = sb.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the three keys and the byte table that decryptString reads. It is called from the
     * static initializer, before any text is decoded, and it leaves shortTable unassigned.
     */
    static void initTables() {
        keyB = 499289603;
        keyIndex = 301300558;
        keyA = 66888523;
        byteTable = new byte[]{-14, 47, -98, 109, -107, 96, -98, -121, 73, -125, 105, 100, 109, -100, 107, 109, -107, -76, -79, 41, 100, -36, 40, -111, 102, -98, 126, -110, -106, -106, -38, 47, 101, 108, -97, 109, 97, -64, 40, 97, -103, 110, -104, 107, 102, -104, 104, -106, -38, 34, 104, -57, 47, 108, 98, -105, -112, -101, 98, -109, -96, -85, 70, -71, 64, 76, -73, -90, -16, 4, -11, 11, -16, -28, 25, 11, 4, -5, 0, -10, 1, -11, -1, -30};
    }

    /**
     * Static entry point that runs collect on the given collector and its handler thread. Any
     * checked exception from collect passes through sneakyThrow, so callers need no throws clause.
     */
    static CollectionResult access$5100(SensorDataCollector collector, HandlerThread handlerThread) {
        try {
            // Steps flowState from flowIndex before collecting. The parity of next decides which
            // of the two branches runs collect.
            int next = flowIndex + 121;
            flowState = next % 128;
            if (next % 2 == 0) {
                collector.collect(handlerThread);
                ((Object) null).hashCode();
                throw null;
            }
            CollectionResult result = collector.collect(handlerThread);
            int after = flowState + 123;
            flowIndex = after % 128;
            if (after % 2 != 0) {
                throw null;
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Relies on generic erasure: the cast to T is unchecked at run time, so the original throwable
     * propagates unchanged. The declared RuntimeException return type lets callers write throw
     * sneakyThrow(e) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
