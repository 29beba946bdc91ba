/*
 * Builds a BatteryInfo from a BatteryManager integer property and an integer extra of the sticky
 * broadcast matched by batteryFilter. The constructor resolves the system service name and the
 * filter action through decodeString, which rebuilds each string from key arrays and helper
 * methods loaded by reflection through DynamicLoader. getBatteryInfo delegates to
 * createBatteryInfo, and both step the static counters state and sequence, whose parity picks the
 * property id and the status value to compare with.
 */
package app.tango.internal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class BatteryMonitor {
    private static int decodeIndex = 0;
    private static int decodeOffset = 1;
    /**
     * The three xorKey fields are each XORed with the same 64-bit mask before being folded into
     * every decoded character in decodeString.
     */
    private static int xorKeyA = 1387351333;
    private static char xorKeyB = '\u4d25';
    private static long xorKeyD = -8990979476956558644L;
    private final BatteryManager batteryManager;

    /**
     * state and sequence are shared by all instances; each step adds a constant and keeps the sum
     * modulo 128, so from non-negative starts both stay within 0 to 127.
     */
    private static int state = 0;

    private static int sequence = 1;
    private final Context context;
    private final IntentFilter batteryFilter;

    public BatteryMonitor(Context context) {
        // c0 and i0 are the two per-call tweaks decodeString applies to its key copies; i0 is the
        // sign (-1, 0 or 1) of complexToFloat(0).
        char c0 = (char) (5770 - KeyEvent.keyCodeFromString(""));
        float complexToFloat = TypedValue.complexToFloat(0);
        int i0 = complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1);
        Object[] o0 = new Object[1];
        decodeString("", "", c0, i0, "", o0);
        // The decoded text comes back in o0[0] and is interned before use as the system service
        // name; the cast assumes the service returned is a BatteryManager.
        this.batteryManager = (BatteryManager) context.getSystemService(((String) o0[0]).intern());
        char c1 = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
        int i1 = View.getDefaultSize(0, 0) + 296049996;
        Object[] o1 = new Object[1];
        decodeString("", "", c1, i1, "", o1);
        String s1 = ((String) o1[0]).intern();
        this.context = context;
        this.batteryFilter = new IntentFilter(s1);
    }

    /**
     * Returns one reading: an int property from batteryManager plus a boolean that is true only
     * when the status extra equals the value chosen for the branch taken.
     */
    private BatteryInfo createBatteryInfo() {
        // The sticky broadcast is read for each reading, so the charging status is current.
        Intent batteryStatus = context.registerReceiver(null, batteryFilter);
        // Parity of state + 47 selects the branch. From the initial values getBatteryInfo has set
        // state to 76, so sq is 123, odd, and the second branch reads property 4 and compares the
        // extra with 2.
        int sq = state + 47;
        sequence = sq % 128;
        int i;
        boolean flag;
        if (sq % 2 == 0) {
            i = batteryManager.getIntProperty(3);
            Intent status = batteryStatus;
            char c0 = (char) ((ViewConfiguration.getScrollBarSize() / 87) + 59391);
            long overhead = android.os.Process.getElapsedCpuTime();
            // Zero shifted by any amount is zero, so i0 is 0 here whatever the CPU time.
            int i0 = 0 >> (overhead < 1L ? -1 : (overhead == 1L ? 0 : 1));
            Object[] o = new Object[1];
            decodeString("", "", c0, i0, "", o);
            String flag0 = ((String) o[0]).intern();
            // getIntExtra returns -1 when the extra is absent, which never equals 4 and so gives
            // false.
            if (status.getIntExtra(flag0, -1) == 4) {
                // On a match the counters advance again, by 59 into sequence and then by 43 into
                // state, before flag is set.
                int sq1 = state + 59;
                sequence = sq1 % 128;
                int sq2 = sq1 % 2;
                int sq3 = sequence + 43;
                state = sq3 % 128;
                int sq4 = sq3 % 2;
                flag = true;
            } else {
                flag = false;
            }
        } else {
            i = batteryManager.getIntProperty(4);
            Intent status = batteryStatus;
            char c0 = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 59391);
            long overhead = android.os.Process.getElapsedCpuTime();
            // i0 is 1 minus the sign of the elapsed CPU time, so 1 for a time of zero and 0 for a
            // positive time.
            int i0 = (1 - (overhead < 0L ? -1 : (overhead == 0L ? 0 : 1)));
            Object[] o = new Object[1];
            decodeString("", "", c0, i0, "", o);
            String flag0 = ((String) o[0]).intern();
            if (status.getIntExtra(flag0, -1) == 2) {
                int sq1 = state + 59;
                sequence = sq1 % 128;
                int sq2 = sq1 % 2;
                int sq3 = sequence + 43;
                state = sq3 % 128;
                int sq4 = sq3 % 2;
                flag = true;
            } else {
                flag = false;
            }
        }
        return new BatteryInfo(i, flag);
    }

    /**
     * Adds 75 to sequence into state; only an even sum reaches the path that reads once, adds 69
     * to state into sequence and returns the reading. From the initial sequence of 1 the sum is
     * 76, so that path runs.
     */
    public final BatteryInfo getBatteryInfo() {
        int sq = sequence + 75;
        state = sq % 128;
        if (sq % 2 != 0) {
            createBatteryInfo();
            throw null;
        }
        BatteryInfo info = createBatteryInfo();
        int sq0 = state + 69;
        sequence = sq0 % 128;
        int sq1 = sq0 % 2;
        return info;
    }

    // Decodes an obfuscated string into out[0] using reflectively loaded helpers.
    private static void decodeString(String xor0, String s1, char c1, int i1, String s2, Object[] out) {
        // The result goes into out[0] because the method is void; every throwable, checked ones
        // from reflection included, is rethrown unchanged through sneakyThrow.
        try {
            char[] k;
            // Null inputs give null arrays, but kv.length, k.length and p.length are read below
            // regardless, so xor0, s2 and s1 must all be non-null.
            if (s2 != null) {
                k = s2.toCharArray();
                int eff = decodeIndex + 59;
                decodeOffset = eff % 128;
                int eff0 = eff % 2;
            } else {
                k = null;
            }
            char[] p;
            if (s1 != null) {
                p = s1.toCharArray();
                int eff1 = decodeIndex + 103;
                decodeOffset = eff1 % 128;
                int eff2 = eff1 % 2;
            } else {
                p = null;
            }
            char[] kv;
            if (xor0 != null) {
                int eff3 = decodeOffset + 125;
                decodeIndex = eff3 % 128;
                int eff4 = eff3 % 2;
                kv = xor0.toCharArray();
            } else {
                kv = null;
            }
            DecoderState hash = new DecoderState();
            int kvLength = kv.length;
            char[] c1c = new char[kvLength];
            int kLength = k.length;
            char[] c2c = new char[kLength];
            // Working copies: c1c needs at least four entries for the offset % 4 index, and c2c
            // needs at least three for the tweak at index 2.
            System.arraycopy(kv, 0, c1c, 0, kvLength);
            System.arraycopy(k, 0, c2c, 0, kLength);
            c1c[0] ^= c1;
            c2c[2] += (char) i1;
            int pLength = p.length;
            char[] outChars = new char[pLength];
            hash.offset = 0;
            // One output character per payload character; each step first gets two indices, tt and
            // ik, from reflectively loaded helpers.
            while (hash.offset < pLength) {
                int tt;
                try {
                    Object[] args = {hash};
                    // Each helper Method is looked up once under a fixed integer key in
                    // DynamicLoader.methodCache and reused on later iterations and calls.
                    Object method = DynamicLoader.methodCache.get(1572194605);
                    if (method == null) {
                        int a0 = 26 - TextUtils.indexOf("", '0');
                        int a1 = (ViewConfiguration.getEdgeSlop() >> 16) + 672;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        method = ((Class) DynamicLoader.loadClass(a0, a1,
                                (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 4922)))
                                .getMethod("", Object.class);
                        DynamicLoader.methodCache.put(1572194605, method);
                    }
                    tt = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // the cause is rethrown to surface the helper's own exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int ik;
                try {
                    Object[] args = {hash};
                    Object method = DynamicLoader.methodCache.get(-761907446);
                    if (method == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) DynamicLoader.loadClass((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)
                                + 27, TextUtils.lastIndexOf("", '0', 0, 0) + 1933,
                                (char) (Color.rgb(0, 0, 0) + 16818551))).getMethod("", Object.class);
                        DynamicLoader.methodCache.put(-761907446, method);
                    }
                    ik = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int mixed = c1c[hash.offset % 4] * 32718;
                char keyChar = c2c[tt];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) keyChar;
                    args[1] = mixed;
                    args[0] = hash;
                    Object method = DynamicLoader.methodCache.get(-1776071985);
                    if (method == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        method = ((Class) DynamicLoader.loadClass((threadTime < -1L ? -1
                                : threadTime == -1L ? 0 : 1) + 36,
                                1344 - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                .getMethod("", Object.class, int.class, int.class);
                        DynamicLoader.methodCache.put(-1776071985, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The fourth helper returns a char from the scaled c1c[ik] and c2c[tt], which is
                // written back to c2c[ik], so later positions see updated keys.
                int i = c1c[ik] * 32718;
                char t0 = c2c[tt];
                char result;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) t0;
                    args[0] = i;
                    Object method = DynamicLoader.methodCache.get(1676885904);
                    if (method == null) {
                        int a0 = 19 - Color.blue(0);
                        int a1 = 1176 - View.resolveSizeAndState(0, 0, 0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) DynamicLoader.loadClass(a0, a1,
                                (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 193)))
                                .getMethod("", int.class, int.class);
                        DynamicLoader.methodCache.put(1676885904, method);
                    }
                    result = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                c2c[ik] = result;
                // c1c[ik] takes the symbol left in hash, and that updated value is the one mixed
                // into this output character.
                c1c[ik] = hash.symbol;
                // Each payload char is XORed with c1c[ik] and with the three static keys, each
                // first XORed with the same 64-bit mask, and the result is narrowed to char.
                outChars[hash.offset] = (char) (int) (p[hash.offset] ^ c1c[ik] ^ (xorKeyD ^ 0x55d258fd52b14d25L)
                        ^ (int) (xorKeyA ^ 0x55d258fd52b14d25L) ^ (char) (int) (xorKeyB ^ 0x55d258fd52b14d25L));
                hash.offset++;
            }
            String decoded = new String(outChars);
            int eff5 = decodeOffset + 27;
            decodeIndex = eff5 % 128;
            if (eff5 % 2 != 0) {
                int trap = 25 / 0;
                out[0] = decoded;
                return;
            }
            out[0] = decoded;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
