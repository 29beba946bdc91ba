/*
 * Mutable holder for two strings, first and second, both null until set, with a getter and setter
 * for each. Every accessor also advances the two static counters, so calls on any instance change
 * state shared by all instances.
 */
package app.tango.protection;

public final class StringPair {
    // Obfuscation counters; the parity of their values decides the throwing branches below.
    private static int checkCount;
    private static int stepCount = 1;
    private String first;
    private String second;

    /**
     * Reads stepCount and has no branch, so it always returns the field. It leaves checkCount at
     * count plus 121, modulo 128.
     */
    public final String getFirst() {
        final int count = stepCount;
        checkCount = (count + 0x67) % 128;
        final String first = this.first;
        checkCount = (count + 0x79) % 128;
        return first;
    }

    public final void setFirst(final String first) {
        // With checkCount at 0, next is 45 and after is 144, which is even, so the division is
        // skipped and checkCount becomes 16.
        final int next = (checkCount + 0x2d) % 128;
        stepCount = next;
        this.first = first;
        final int after = next + 0x63;
        checkCount = after % 128;
        if (after % 2 != 0) {
            final int trap = 84 / 0;
        }
    }

    public final String getSecond() {
        // With checkCount at 0, next is 107 and after is 77, both odd, so neither throw runs.
        final int count = checkCount;
        final int next = count + 0x6b;
        stepCount = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        final String second = this.second;
        final int after = count + 0x4d;
        stepCount = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return second;
    }

    public final void setSecond(final String second) {
        // The field is written before the parity check. With checkCount at 0, next is 105, which
        // is odd, so the method returns normally.
        final int next = checkCount + 105;
        stepCount = next % 128;
        this.second = second;
        if (next % 2 == 0) {
            throw null;
        }
    }
}
