/*
 * Accumulates bits in value with OR; passing false leaves value unchanged, so bits are only ever
 * added.
 */
package app.tango.protection;

/**
 * Bit flags: each set(bit, true) ORs the bit into value.
 */
public final class FlagsBuilder {
    public int value;

    private FlagsBuilder() {
    }

    public static FlagsBuilder create() {
        return new FlagsBuilder();
    }

    /**
     * Example: set(2, true) then set(8, true) gives value 10; set(2, false) afterwards keeps 10.
     */
    public final FlagsBuilder set(int bit, boolean on) {
        if (on) {
            value |= bit;
        }
        return this;
    }

    /**
     * Returns the builder itself, so later set calls still change it.
     */
    public final FlagsBuilder build() {
        return this;
    }
}
