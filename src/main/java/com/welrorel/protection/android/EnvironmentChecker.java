/*
 * Runs three environment checks through an Executor and packages their pending outcomes. get calls
 * buildResult, which submits three Runnables that each fill their own Deferred with a Result from
 * one of the Lazy check fields, and returns an EnvironmentCheckResult holding those Deferreds,
 * possibly before any check finishes. Each static check finds a (Context, int) method by
 * reflection, caches it in ReflectionCache.methods under a fixed key, invokes it with the context
 * and 257292287, and reports true when the returned integer differs. The static counters
 * dispatchState and branchState are shared by every method and are updated modulo 128 on each call
 * to select branches.
 */
package com.welrorel.protection.android;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.tango.support.Deferred;
import app.tango.support.ReflectionCache;

import com.welrorel.protection.functional.Result;
import com.welrorel.protection.functional.FunctionalHelper;
import com.welrorel.protection.functional.Lazy;
import com.welrorel.protection.model.EnvironmentCheckResult;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public final class EnvironmentChecker implements Lazy {

    /**
     * Source bytes for decodeString: each check reads index 7 to derive the decode key, and
     * decodeString walks the array sequentially; set by configure from the static initializer.
     */
    public static byte[] stringData = null;
    public static int stringSeed;
    // Counters that drive the opaque branch conditions in this class.
    private static int dispatchState;
    /**
     * Seeded to 1 by the static block, with dispatchState at 0; the worked traces below start from
     * those seeds, so later values depend on which methods have already run.
     */
    private static int branchState;
    /**
     * Built in the constructor by FunctionalHelper.wrap from a per-check supplier and
     * Exception.class; runCheckOne, runCheckTwo and runCheckThree each call get on one of these
     * and pass the Result into a Deferred.
     */
    private final Lazy<Result<Boolean, Exception>> checkOne;
    private final Lazy<Result<Boolean, Exception>> checkTwo;
    private final Lazy<Result<Boolean, Exception>> checkThree;
    /**
     * Receives the three tasks from buildResult; whether they run concurrently, one after another
     * or on the calling thread is the Executor's choice.
     */
    private final Executor executor;

    static {
        // configure runs before the counters are seeded, so stringData is in place before any
        // check decodes a method name.
        EnvironmentChecker.configure();
        EnvironmentChecker.dispatchState = 0;
        EnvironmentChecker.branchState = 1;
    }

    public EnvironmentChecker(final Context context, final Executor executor) {
        // Captures the context in three check suppliers and keeps the executor for buildResult.
        checkOne = FunctionalHelper
                .wrap(new CheckOneSupplier(context), Exception.class);
        checkTwo = FunctionalHelper
                .wrap(new CheckTwoSupplier(context), Exception.class);
        checkThree = FunctionalHelper
                .wrap(new CheckThreeSupplier(context), Exception.class);
        this.executor = executor;
    }

    /**
     * Returns true when the reflectively found method, invoked with the context and 257292287,
     * returns some other integer, and false when it returns exactly that value. Both lookup
     * branches share cache key -1885840627, so class resolution and name decoding happen only on a
     * cache miss, whichever branch fills it first.
     */
    static Boolean checkFirst(final Context context)
            throws Exception {
        try {
            int state = branchState;
            int low = state & 0x3f;
            int mixed = -(-(state ^ 0x3f | low));
            // These lines reduce to next = branchState + 63: from branchState 1, next is 64,
            // dispatchState becomes 64, and since 64 is even, route is 49, selecting the else
            // branch.
            int next = ((low | mixed) << 1) - (mixed ^ low);
            dispatchState = next % 128;
            int route = next % 2 != 0 ? 32 : 49;
            int marker = 16;
            boolean detected = false;
            // Breaking out of mismatch reaches the code that sets detected, while breaking out of
            // outcome skips it, so detected stays false only when the value matches.
            outcome: {
                mismatch: {
                    if (route != 49) {
                        int value;
                        try {
                            Object[] args = new Object[2];
                            args[1] = 257292287;
                            args[0] = context;
                            // On a cache miss the class is resolved, the method name is decoded
                            // from stringData, and the Method is stored so later calls skip
                            // reflection.
                            Object method = ReflectionCache.methods.get(-1885840627);
                            if (method == null) {
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                // The sign term of elapsedRealtimeNanos is 1 once the clock has
                                // advanced and getOffsetBefore("", 0) is 0, so the arguments
                                // evaluate to 19, 298 and 12050, the same values the else branch
                                // computes.
                                Class type = (Class) ReflectionCache.findClass((elapsedRealtimeNanos < 0L ? -1
                                        : elapsedRealtimeNanos == 0L ? 0 : 1) + 18,
                                        298 - TextUtils.getOffsetBefore("", 0),
                                        (char) (TextUtils.getOffsetAfter("", 0) + 12050));
                                // One key byte serves as offset, start and length unit for
                                // decodeString; for key 2 the decoded name is 27 bytes long and
                                // its first byte is 107.
                                byte key = (byte) (stringData[7] + 1);
                                byte keyCopy = (byte) key;
                                Object[] name = new Object[1];
                                decodeString(key, keyCopy, (byte) keyCopy, name);
                                // invoke below passes null as the receiver, so the found method
                                // must be static or invoke throws NullPointerException.
                                method = type.getMethod((String) name[0], Context.class, int.class);
                                ReflectionCache.methods.put(-1885840627, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Any throwable that has a cause, such as the
                            // InvocationTargetException from invoke, is replaced by that cause;
                            // others are rethrown as they are, and the outer catch passes either
                            // to rethrow.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int crash = 34 / 0;
                        if ((value != 257292287 ? 54 : 46) != 46) {
                            break mismatch;
                        }
                    } else {
                        int matched;
                        try {
                            Object[] args = new Object[2];
                            args[1] = 257292287;
                            args[0] = context;
                            Object method = ReflectionCache.methods.get(-1885840627);
                            if (method == null) {
                                // getMinimumFlingVelocity() and getTapTimeout() shifted right by
                                // 16 are 0 for their small values, giving 19, 298 and 12050 as in
                                // the other branch.
                                Class type = (Class) ReflectionCache.findClass((ViewConfiguration.getMinimumFlingVelocity() >> 16)
                                        + 19, 298 - TextUtils.getOffsetBefore("", 0),
                                        (char) ((ViewConfiguration.getTapTimeout() >> 16) + 12050));
                                byte key = (byte) (stringData[7] + 1);
                                byte keyCopy = (byte) key;
                                Object[] name = new Object[1];
                                decodeString(key, keyCopy, (byte) keyCopy, name);
                                method = type.getMethod((String) name[0], Context.class, int.class);
                                ReflectionCache.methods.put(-1885840627, method);
                            }
                            matched = ((Integer) ((Method) method).invoke(null, args)).intValue() != 257292287 ? 0 : 1;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (matched == 0) {
                            break mismatch;
                        }
                    }
                    int current = dispatchState;
                    // Match path: the expression equals dispatchState + 103, so from 64
                    // branchState becomes 167 % 128 = 39.
                    int step = (current ^ 0x67) + ((current & 0x67) << 1);
                    branchState = step % 128;
                    int parity = step % 2;
                    break outcome;
                }
                int current = dispatchState;
                // Mismatch path: the expression equals dispatchState + 101, so from 64 branchState
                // becomes 37 before detected is set.
                int step = ((current | 0x65) << 1)
                        - (~current & 0x65 | current & ~0x65);
                branchState = step % 128;
                int parity = step % 2;
                detected = true;
            }
            Boolean result = detected;
            int base = branchState + 19 - 1;
            // The expression reduces to base - 1, so last is branchState + 17: 39 gives 56 and 37
            // gives 54, both even, which selects marker 16 and the return path.
            int last = ((base | 0xffffffff) << 1) - ~base;
            dispatchState = last % 128;
            if ((last % 2 != 0 ? 43 : marker) == 43) {
                throw null;
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave unwrapped through the declared Exception.
            throw rethrow(thrown);
        }
    }

    /**
     * Same protocol as checkFirst, with a single lookup path and cache key 1902898073: returns
     * true when the invoked method's result differs from 257292287.
     */
    private static Boolean checkSecond(final Context context)
            throws Exception {
        try {
            int state = branchState;
            int mixed = state | 0x2d;
            // Reduces to branchState + 45: from the seed 1, dispatchState becomes 46.
            int next = (mixed << 1) - (~(state & 0x2d) & mixed);
            dispatchState = next % 128;
            int parity = next % 2;
            boolean detected;
            int matched;
            try {
                Object[] args = new Object[2];
                args[1] = 257292287;
                detected = false;
                args[0] = context;
                Object method = ReflectionCache.methods.get(1902898073);
                if (method == null) {
                    // normalizeMetaState(0) and complexToFloat(0) are both zero, so the first two
                    // findClass arguments are 24 and 317.
                    int length = KeyEvent.normalizeMetaState(0) + 24;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class type = (Class) ReflectionCache.findClass(length,
                            317 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) TextUtils.indexOf("", "", 0, 0));
                    byte key = (byte) (stringData[7] + 1);
                    byte keyCopy = (byte) key;
                    Object[] name = new Object[1];
                    decodeString(key, keyCopy, (byte) keyCopy, name);
                    method = type.getMethod((String) name[0], Context.class, int.class);
                    ReflectionCache.methods.put(1902898073, method);
                }
                // Only whether matched is nonzero is tested below.
                matched = ((Integer) ((Method) method).invoke(null, args)).intValue() != 257292287 ? 0 : 38;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (matched != 0) {
                int current = dispatchState;
                int low = current & 0x7b;
                int mixedStep = current ^ 0x7b | low;
                // Match path: step equals dispatchState + 123, so from 46 branchState becomes 169
                // % 128 = 41; detected stays false.
                int step = (low ^ mixedStep) + ((mixedStep & low) << 1);
                branchState = step % 128;
                int stepParity = step % 2;
            } else {
                int current = branchState;
                int low = current & 0x6d;
                int mixedStep = -(-(current ^ 0x6d | low));
                // Mismatch path reads branchState and writes dispatchState + 109 from it: from 1
                // that is 110; detected ends true whatever the parity.
                int step = (low ^ mixedStep) + ((mixedStep & low) << 1);
                dispatchState = step % 128;
                if (step % 2 != 0) {
                    detected = true;
                }
                detected = true;
            }
            Boolean result = detected;
            int base = dispatchState + 125 - 1;
            // last equals dispatchState + 123: 46 on the match path gives 169 and 110 on the
            // mismatch path gives 233, both odd, which selects 80 and the return.
            int last = ((base | 0xffffffff) << 1) - ~base;
            branchState = last % 128;
            if ((last % 2 == 0 ? 98 : 80) != 80) {
                ((Object) null).hashCode();
                throw null;
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same protocol with cache key 885701046: detected starts true and is cleared only when the
     * invoked method returns 257292287.
     */
    private static Boolean checkThird(final Context context)
            throws Exception {
        try {
            int next = dispatchState + 113;
            branchState = next % 128;
            int parity = next % 2;
            boolean detected;
            int matched;
            try {
                Object[] args = new Object[2];
                Integer expected = 257292287;
                detected = true;
                args[1] = expected;
                args[0] = context;
                Object method = ReflectionCache.methods.get(885701046);
                if (method == null) {
                    // Color.green(0) and makeMeasureSpec(0, 0) are 0, and indexOf finds no '0' in
                    // an empty string and returns -1, so the arguments are 26, 245 and char 0.
                    Class type = (Class) ReflectionCache.findClass(26 - Color.green(0), 244 - TextUtils.indexOf("", '0', 0, 0),
                            (char) View.MeasureSpec.makeMeasureSpec(0, 0));
                    byte key = (byte) (stringData[7] + 1);
                    byte keyCopy = (byte) key;
                    Object[] name = new Object[1];
                    decodeString(key, keyCopy, (byte) keyCopy, name);
                    method = type.getMethod((String) name[0], Context.class, int.class);
                    ReflectionCache.methods.put(885701046, method);
                }
                matched = ((Integer) ((Method) method).invoke(null, args)).intValue() != 257292287 ? 0 : 1;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (matched != 0) {
                int current = branchState;
                int mixed = current ^ 0x4b;
                // Match path: step equals branchState + 75, stored in dispatchState, and detected
                // is cleared.
                int step = ((current & 0x4b | mixed) << 1) - mixed;
                dispatchState = step % 128;
                int stepParity = step % 2;
                detected = false;
            } else {
                int current = branchState;
                // Mismatch path: dispatchState becomes branchState + 15, then branchState becomes
                // that stored value + 5, each modulo 128.
                int step = ((current | 0xf) << 1) - (current ^ 0xf);
                int stored = dispatchState = step % 128;
                int stepParity = step % 2;
                int following = stored + 7 - 1 - 0 - 1;
                branchState = following % 128;
                int followingParity = following % 2;
            }
            Boolean result = detected;
            int current = dispatchState;
            // (x & c) + (x | c) equals x + c, so branchState becomes dispatchState + 107, modulo
            // 128.
            int last = (current & 0x6b) + (current | 0x6b);
            branchState = last % 128;
            int lastParity = last % 2;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private EnvironmentCheckResult buildResult() {
        // Tasks are submitted before the result is built, so the returned EnvironmentCheckResult
        // holds Deferreds that may still be pending; their completion order depends on the
        // executor.
        final Deferred<Result<Boolean, Exception>> outputOne = new Deferred<>();
        executor.execute(new FirstCheckTask(this, outputOne));
        final Deferred<Result<Boolean, Exception>> outputTwo = new Deferred<>();
        executor.execute(new CheckTask(this, outputTwo));
        final Deferred<Result<Boolean, Exception>> outputThree = new Deferred<>();
        executor.execute(new ThirdCheckTask(this, outputThree));
        final EnvironmentCheckResult result = new EnvironmentCheckResult(outputOne, outputTwo, outputThree);
        int state = branchState;
        int step = ((state | 2) << 1) - (state ^ 2);
        // The first line equals branchState + 2 and ~step + 2*step equals step - 1, so
        // dispatchState becomes branchState + 1.
        int next = ~step + ((step & ~0) << 1);
        dispatchState = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * Evaluates checkOne on whatever thread calls it and completes the Deferred with its Result;
     * other classes in the package reach it through access$5100.
     */
    private void runCheckOne(final Deferred<Result<Boolean, Exception>> result) {
        int state = branchState;
        int step = (state & 0x22) + (state | 0x22);
        // step is branchState + 34, and adding (step | -1), which is -1, gives branchState + 33.
        int next = (step & ~0) + (step | 0xffffffff);
        dispatchState = next % 128;
        int parity = next % 2;
        result.accept(checkOne.get());
        int current = branchState;
        int last = (current ^ 7) + ((current & 7) << 1);
        dispatchState = last % 128;
        if ((last % 2 != 0 ? 52 : 74) == 52) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Package-private so CheckTask can call it on the executor's thread; evaluates checkTwo and
     * completes the Deferred with its Result.
     */
    final void runCheckTwo(final Deferred<Result<Boolean, Exception>> result) {
        int state = branchState;
        int one = 1;
        int step = (state ^ 0x7c) + ((state & 0x7c) << 1);
        // Reduces to branchState + 123, stored modulo 128 in dispatchState.
        int next = ((step | 0xffffffff) << 1) - ~step;
        dispatchState = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            result.accept(checkTwo.get());
            ((Object) null).hashCode();
            throw null;
        }
        result.accept(checkTwo.get());
        int current = dispatchState;
        // last is dispatchState + 3, stored modulo 128 in branchState.
        int last = (current & 3) + (current | 3);
        branchState = last % 128;
        if ((last % 2 == 0 ? 0 : one) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Evaluates checkThree and completes the Deferred with its Result; other classes in the
     * package reach it through access$5400.
     */
    private void runCheckThree(final Deferred<Result<Boolean, Exception>> result) {
        int state = branchState;
        int low = state & 0x39;
        int mixed = -(-(state ^ 0x39 | low));
        // Equals branchState + 57.
        int next = (low ^ mixed) + ((mixed & low) << 1);
        dispatchState = next % 128;
        int parity = next % 2;
        result.accept(checkThree.get());
        int current = dispatchState;
        // Since ~-y is y - 1, the expression equals 2*(x | 0x69) - (x ^ 0x69), which is
        // dispatchState + 105.
        int last = ((current | 0x69) << 1) - ~-(current ^ 0x69) - 1;
        branchState = last % 128;
        if ((last % 2 == 0 ? 79 : 16) != 79) {
            return;
        }
        int crash = 57 / 0;
    }

    // Decodes a string from stringData into out[0].
    private static void decodeString(short offset, short start, byte lengthUnits, Object[] out) {
        // The first output byte is 111 - 2*offset; each later byte adds 5 minus the next data byte
        // to the previous value.
        int value = 111 - offset * 2;
        byte[] data = stringData;
        // Length is lengthUnits*4 + 19, and index starts at 3 - 2*start and is incremented before
        // each read: with key 2, 27 bytes are produced and reading begins at data[0].
        int length = lengthUnits * 4 + 19;
        int index = 3 - start * 2;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position;
        if (data == null) {
            value = last + -index + 5;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            index++;
            if (position == last) {
                // The String(byte[], int hibyte) constructor makes each char (0 << 8) | (b &
                // 0xff), so bytes map one-to-one to chars 0–255 with no charset involved.
                out[0] = new String(bytes, 0);
                return;
            }
            position++;
            // value is an int and may leave the byte range; the cast on store keeps only its low 8
            // bits.
            value = value + -data[index] + 5;
        }
    }

    /**
     * Lazy entry point: starts all three checks through buildResult and returns the
     * EnvironmentCheckResult at once; each call submits a fresh set of tasks.
     */
    @Override
    public final Object get() {
        int state = branchState;
        // (x & 7) + (x | 7) equals branchState + 7.
        int step = (state & 7) + (state | 7);
        dispatchState = step % 128;
        int parity = step % 2;
        EnvironmentCheckResult result = buildResult();
        int current = branchState;
        int mixed = current | 0xd;
        int shifted = mixed << 1;
        int negated = -(~(current & 0xd) & mixed);
        // (a & b) + (a | b) equals a + b, so last is 2*(x | 13) - (x ^ 13), which is branchState +
        // 13.
        int last = (shifted & negated) + (negated | shifted);
        dispatchState = last % 128;
        int lastParity = last % 2;
        return result;
    }

    static void configure() {
        // Runs inside the static initializer before the counters are seeded; sets stringData and
        // stringSeed, which is 29.
        stringData = new byte[]{};
        stringSeed = 29;
    }

    /**
     * Static bridges let other classes in the package reach the private runCheckOne, checkSecond,
     * checkThird and runCheckThree.
     */
    static void access$5100(EnvironmentChecker checker, Deferred result) {
        checker.runCheckOne(result);
    }

    static Boolean access$5200(Context context) {
        // Exceptions from checkSecond leave through rethrow even though this method declares no
        // throws clause, so callers may receive a checked Exception the signature does not list.
        try {
            return checkSecond(context);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static Boolean access$5300(Context context) {
        try {
            return checkThird(context);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void access$5400(EnvironmentChecker checker, Deferred result) {
        checker.runCheckThree(result);
    }

    /**
     * The cast to T is erased, so the throwable is thrown unchanged whether it is checked or not;
     * the RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
