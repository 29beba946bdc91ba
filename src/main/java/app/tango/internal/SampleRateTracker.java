/*
 * Collects float[] samples with their timestamps and reports how many samples fall per second
 * across the span between the first and last timestamp. addPoint converts each timestamp through
 * toFraction, storing the first one taken into an empty list as rangeStart and every one as
 * rangeEnd; getRatio divides the gaps between samples by that span. clear empties the list but
 * keeps the range until the next addPoint resets it.
 */
package app.tango.internal;

import java.util.ArrayList;
import java.util.List;

public final class SampleRateTracker {
    /**
     * capacity is only stored and returned by getCapacity; nothing here limits the list to it.
     */
    private final int capacity;
    private List<float[]> points;
    private float rangeEnd;
    private float rangeStart;

    /**
     * Static counters shared by all instances; each method adds a constant and keeps the result
     * modulo 128.
     */
    private static int branchState = 0;
    private static int branchCounter = 1;

    public SampleRateTracker(int capacity) {
        this.capacity = capacity;
        this.points = new ArrayList<>();
    }

    public final int getCapacity() {
        int r = branchState;
        // x + y here equals r + 77, because r ^ 77 plus twice r & 77 is the sum; next is likewise
        // k + 25.
        int x = r & ~77 | ~r & 77;
        int y = -(-((r & 77) << 1));
        int n = (x ^ y) + ((y & x) << 1);
        int k = n % 128;
        branchCounter = k;
        int a = n % 2;
        int outv = this.capacity;
        int next = (k ^ 25) + ((k & 25) << 1);
        branchState = next % 128;
        int b = next % 2;
        return outv;
    }

    public final List<float[]> getPoints() {
        int n = branchCounter + 50;
        int m = (n & ~0) + (n | 0xffffffff);
        int k = m % 128;
        branchState = k;
        if ((m % 2) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        List<float[]> v0 = this.points;
        int b = (k ^ 119) + ((k & 119) << 1);
        branchCounter = b % 128;
        int c = b % 2;
        return v0;
    }

    public final void addPoint(long timeMs, float[] point) {
        int a = branchCounter;
        int i1 = ((a | 77) << 1) - (a ^ 77);
        branchState = i1 % 128;
        if (i1 % 2 != 0) {
            this.points.isEmpty();
            ((Object) null).hashCode();
            throw null;
        }
        // The first sample after construction or clear fixes rangeStart; later samples only move
        // rangeEnd.
        if (this.points.isEmpty()) {
            this.rangeStart = toFraction(timeMs);
            int b = branchCounter;
            int c = b | 47;
            int d = c << 1;
            int e = -(~(b & 47) & c);
            int f = (d & e) + (e | d);
            branchState = f % 128;
            int g = f % 2;
        }
        this.points.add(point);
        float value = toFraction(timeMs);
        this.rangeEnd = value;
        int h = branchState;
        int i3 = ((h | 89) << 1) - (h ^ 89);
        branchCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final void clear() {
        // Replaces the list instead of clearing it, so a list returned earlier by getPoints keeps
        // its contents.
        this.points = new ArrayList<>();
        int j = branchState;
        int k = (j & 75) + (j | 75);
        branchCounter = k % 128;
        int i = k % 2;
    }

    // Converts a nanosecond timestamp to seconds.
    private static float toFraction(long nanos) {
        int r = branchCounter;
        int x = r & 79;
        int y = ~x & (r | 79);
        int z = -(-(x << 1));
        int n = ((y | z) << 1) - (z ^ y);
        branchState = n % 128;
        float divisor = 1.0E9f;
        // The long is widened to float before division, so large nanosecond values keep only about
        // seven significant digits. Example: 2,500,000,000 ns gives 2.5 on the division branch.
        float f = nanos;
        float p;
        if (n % 2 != 0) {
            p = f % divisor;
        } else {
            p = f / divisor;
        }
        int a = (r ^ 26) + ((r & 26) << 1);
        int b = (a & ~0) + (a | 0xffffffff);
        branchState = b % 128;
        if (b % 2 == 0) {
            return p;
        }
        int j = 80 / 0;
        return p;
    }

    public final float getRangeStart() {
        int x = branchState;
        int x2 = (x ^ 9) + ((x & 9) << 1);
        branchCounter = x2 % 128;
        if (x2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return rangeStart;
    }

    // Samples per second over the time span between the first and last sample.
    public final float getRatio() {
        int r = branchCounter;
        int u = r & 13;
        int q = r | 13;
        int j0 = ((u | q) << 1) - (q ^ u);
        branchState = j0 % 128;
        int j1 = j0 % 2;
        // Example: 11 samples with rangeStart 1.0 and rangeEnd 3.0 give 10 gaps over 2.0 s, so
        // 5.0. An empty list or a zero span, as with a single sample, returns 0.
        float rr = rangeEnd - rangeStart;
        if (this.points.size() != 0) {
            int p = branchState;
            int o = ((p | 70) << 1) - (p ^ 70) - 1;
            branchCounter = o % 128;
            int h = o % 2;
            if (rr != 0.0d) {
                float f = (this.points.size() - 1) / rr;
                int s = branchCounter;
                int v1 = s ^ 31;
                int v2 = (s & 31) << 1;
                int v3 = (v1 & v2) + (v2 | v1);
                branchState = v3 % 128;
                if (v3 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return f;
            }
        }
        int p = branchState;
        int m = p & 17;
        int l = m + (p ^ 17 | m);
        branchCounter = l % 128;
        int i = l % 2;
        return 0.0f;
    }
}
