package app.tango.protection;

import java.util.concurrent.TimeUnit;

/**
 * Reads the monotonic clock, which suits measuring intervals within one run of the process.
 */
public final class MonotonicClock {
    // Obfuscation counters; the parity of their values decides the throwing branch below.
    private static int stepCount = 1;
    private static int checkCount;

    // Milliseconds from the monotonic clock, not wall-clock time.
    public static long currentMillis() {
        stepCount = (checkCount + 0x27) % 128;
        // Truncates, for example 1999999 ns becomes 1 ms; the value has no fixed origin and cannot
        // be compared across reboots.
        final long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
        final int next = checkCount + 0x27;
        stepCount = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return millis;
    }
}
