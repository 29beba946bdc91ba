/*
 * Null-coalescing helper that also steps a shared static counter.
 */
package app.tango.internal;

public final class Nulls {
    private static int counter = 1;
    private static int state = 0;

    // Returns value, or fallback when value is null.
    public static <V> V pick(V value, V fallback) {
        // v is s + 54 and w is v - 1, so counter becomes (state + 53) % 128, which is 53 for the
        // initial state of 0.
        int s = state;
        int v = (s & 54) + (s | 54);
        int w = ~v + ((v & ~0) << 1);
        counter = w % 128;
        int z = w % 2;
        // A null value takes the fallback path, and fallback may itself be null.
        if (value == null) {
            int t = s & 73;
            int u = -(-(s ^ 73 | t));
            int v2 = (t & u) + (t | u);
            counter = v2 % 128;
            if (v2 % 2 != 0) {
                return fallback;
            }
            int trap = 97 / 0;
            return fallback;
        }
        int r = s + 61;
        counter = r % 128;
        if (r % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }
}
