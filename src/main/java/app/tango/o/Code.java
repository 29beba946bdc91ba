/*
 * Wraps one int of flag bits in an immutable value built through a nested builder: builder() hands
 * out an empty Builder, with() ORs flags into its running value, and build() copies that value
 * into a new Code. Equality and hashing use only that int, and toString prints it in hexadecimal.
 * Code and Builder each keep their own pair of static counters, and their methods rewrite these on
 * each call. The parity of the counter sums then selects which branch runs, so one call shifts the
 * arithmetic of the next across all instances.
 */
package app.tango.o;

public final class Code {
    // Obfuscation counters; their parity decides the throwing paths below.
    private static int sCounter = 1;
    /**
     * Starts at 0, so the first builder() call computes 0 + 45 = 45.
     */
    private static int sState;

    /**
     * The flag bits collected by the builder; final, so a Code never changes after build().
     */
    public final int value;

    /* synthetic */ Code(int i, byte b) {
        this(i);
    }

    public static Builder builder() {
        Builder builder = new Builder((byte) 0);
        int state = sState;
        // The shift-and-subtract form equals sState + 45, since (a|b)*2 - (a^b) is a+b; with
        // sState at 0 this gives 45, which is odd, so the builder is returned.
        int i = ((state | 0x2d) << 1) - (state ^ 0x2d);
        sCounter = i % 128;
        if ((i % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        return builder;
    }

    private Code(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        int counter = sCounter;
        // (c&13)+(c|13) equals c + 13, and it is stored into sState before any comparison, so even
        // a false result changes shared state.
        int i = (counter & 0xd) + (counter | 0xd);
        int i1 = i % 128;
        sState = i1;
        int i2 = i % 2;
        int i3 = 57;
        // The same reference returns true without reading value.
        if ((this == obj ? 0 : 1) != 1) {
            int i4 = ((i1 ^ 0x1d | i1 & 0x1d) << 1) - ~-(i1 & ~0x1d | ~i1 & 0x1d) - 1;
            sCounter = i4 % 128;
            int i5 = i4 % 2;
            int i6 = i1 + 73;
            sCounter = i6 % 128;
            if ((i6 % 2 == 0 ? 50 : i3) != 50) {
                return true;
            }
            int i7 = 73 / 0;
            return true;
        }
        // A null argument skips this block and falls through to the final false.
        if ((obj != null ? 0 : 1) != 1) {
            i1 += 88;
            int i4 = i1 - 1;
            sCounter = i4 % 128;
            int i5 = i4 % 2;
            // An exact class match is required, and since Code is final this rejects every other
            // type.
            if ((getClass() != obj.getClass() ? 79 : 74) != 79) {
                Code code = (Code) obj;
                // Differing values return false and equal values return true, so two separately
                // built codes with the same flags are equal.
                if ((this.value == code.value ? 87 : 10) != 87) {
                    int counter1 = sCounter;
                    int i6 = ((counter1 | 0x6a) << 1) - (counter1 ^ 0x6a);
                    int i7 = ((i6 | 0xffffffff) << 1) - ~i6;
                    sState = i7 % 128;
                    int i8 = i7 % 2;
                    return false;
                }
                int i6 = sState + 66 - 1;
                int i7 = i6 % 128;
                sCounter = i7;
                int i8 = i6 % 2;
                int i9 = i7 & 0x39;
                int i10 = ((i7 | 0x39) & ~i9) - ~(i9 << 1) - 1;
                sState = i10 % 128;
                int i11 = i10 % 2;
                return true;
            }
        }
        // Reached for null or a foreign class.
        int state = sState;
        int i4 = (state & 0x34) + (state | 0x34) - 0 - 1;
        sCounter = i4 % 128;
        int i5 = i4 % 2;
        return false;
    }

    @Override
    public final int hashCode() {
        int counter = sCounter;
        int i = counter & 0x4b;
        int i1 = (counter | 0x4b) & ~i;
        int i2 = i << 1;
        // The masks split the counter into xor and carry parts whose sum is counter + 75.
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        int i4 = i3 % 128;
        sState = i4;
        if ((i3 % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        // The hash is the raw value, which agrees with equals comparing only value.
        int result = this.value;
        int i5 = i4 & ~0x4d | ~i4 & 0x4d;
        int i6 = (i4 & 0x4d) << 1;
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        sCounter = i7 % 128;
        int i8 = i7 % 2;
        return result;
    }

    @Override
    public final String toString() {
        int counter = sCounter;
        int i = counter ^ 0x15;
        int i1 = (counter & 0x15 | i) << 1;
        int i2 = -i;
        int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
        sState = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) == 1) {
            Integer.toHexString(this.value);
            ((Object) null).hashCode();
            throw null;
        }
        // Integer.toHexString reads the int as unsigned, with no prefix or padding: 255 gives "ff"
        // and -1 gives "ffffffff".
        return Integer.toHexString(this.value);
    }

    /**
     * Accumulates flags in a mutable int that starts at zero; its static counters are separate
     * from Code's fields of the same names.
     */
    public static final class Builder {
        private static int sCounter = 1;
        private static int sState;

        private int value;

        /* synthetic */ Builder(byte b) {
            this();
        }

        public final Builder with(int flag, boolean enabled) {
            int counter = sCounter;
            int i1 = ((counter | 0x46) << 1) - (counter ^ 0x46);
            // ((x|-1)<<1) - ~x reduces to x - 1, so i2 is sCounter + 69; from the initial 1 this
            // is 70.
            int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
            sState = i2 % 128;
            if ((i2 % 2 != 0 ? 0 : 1) != 1) {
                ((Object) null).hashCode();
                throw null;
            }
            // When enabled is false no bits are touched, so with() can add flags but leaves any
            // bit already set in place.
            if ((enabled ? 20 : 24) == 20) {
                int i3 = counter & 5;
                int i4 = ((counter | 5) & ~i3) - ~(i3 << 1) - 1;
                int i5 = i4 % 128;
                sState = i5;
                int i6 = i4 % 2;
                // Sets the given bits.
                int current = this.value;
                // The xor keeps bits set on one side only, the and keeps bits set on both, and
                // combining them yields value | flag; e.g. value 0101 with flag 0011 gives 0111.
                int i7 = ~flag & current | ~current & flag;
                int i8 = flag & current;
                this.value = i8 & i7 | i7 ^ i8;
                int i9 = (i5 ^ 0x35) - ~((i5 & 0x35) << 1) - 1;
                sCounter = i9 % 128;
                int i10 = i9 % 2;
            }
            int state = sState;
            int i3 = state ^ 0x3f;
            int i4 = ((state & 0x3f | i3) << 1) - i3;
            sCounter = i4 % 128;
            int i5 = i4 % 2;
            // Returns the same builder so calls can be chained.
            return this;
        }

        public final Code build() {
            // The value is copied into the new Code, so later with() calls on this builder leave
            // codes already built unchanged.
            Code code = new Code(this.value, (byte) 0);
            int state = sState;
            int i = ((state | 0x63) << 1) - (state ^ 0x63);
            sCounter = i % 128;
            int i1 = i % 2;
            return code;
        }

        private Builder() {
        }
    }
}
