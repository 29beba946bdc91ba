/*
 * Converts an amount in a fixed TimeUnit to milliseconds through TimeUnit.toMillis.
 */
package app.tango.protection;

import com.welrorel.protection.functional.Transform;

import java.util.concurrent.TimeUnit;

/**
 * Converts an amount in the given unit to milliseconds.
 */
final class TimeUnitConverter implements Transform<Long, Long> {
    private final TimeUnit unit;

    TimeUnitConverter(TimeUnit unit) {
        this.unit = unit;
    }

    @Override
    public Long apply(Long amount) {
        // Example: with SECONDS, 3 gives 3000. A null amount throws NullPointerException on
        // unboxing; toMillis saturates instead of overflowing.
        return unit.toMillis(amount);
    }
}
