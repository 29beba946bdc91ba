/*
 * Accumulates bits with OR; set(bit, false) never clears a bit that is already set.
 */
package app.tango.protection;

/**
 * Bit flags: each set(bit, true) ORs the bit into bits.
 */
public final class FlagSet {
    public int bits;

    private FlagSet() {
    }

    public static FlagSet builder() {
        return new FlagSet();
    }

    /**
     * Example: set(1, true) then set(4, true) gives bits 5; a later set(1, false) leaves 5.
     */
    public final FlagSet set(int bit, boolean on) {
        if (on) {
            bits |= bit;
        }
        return this;
    }

    /**
     * Returns this same mutable instance, not a frozen copy.
     */
    public final FlagSet build() {
        return this;
    }
}
