/*
 * Converts stop models into SerializedValue form. fromStops maps the whole array through
 * MappedIterable.map with BuildConfig.INSTANCE and adds the result to one builder. fromStop adds
 * setOnFocusChangeListener, onPageCommitVisible, setNavigationOnClickListener boxed as an Integer,
 * and setX, in that order.
 */
package app.tango.internal;

final class StopSerializer {
    private static int counter = 1;
    private static int lastState;

    static SerializedValue fromStops(com.welrorel.protection.model.stop[] stops) {
        int mask = counter;
        int i = mask & 0x35;
        // expected equals counter + 0x35, since i plus the remaining OR bits is the sum; with the
        // initial counter of 1 it is 54, even, so the normal path runs.
        int expected = i + (mask ^ 0x35 | i);
        lastState = expected % 128;
        if ((expected % 2 != 0 ? 1 : 0) == 1) {
            SerializedValueBuilder.newBuilder().add(com.welrorel.protection.functional.MappedIterable.map(BuildConfig.INSTANCE, stops)).build();
            ((Object) null).hashCode();
            throw null;
        }
        SerializedValue value = SerializedValueBuilder.newBuilder().add(com.welrorel.protection.functional.MappedIterable.map(BuildConfig.INSTANCE, stops)).build();
        int state2 = counter;
        int i4 = ((state2 | 75) << 1) - (~state2 & 75 | state2 & ~75);
        lastState = i4 % 128;
        int i5 = i4 % 2;
        return value;
    }

    static SerializedValue fromStop(com.welrorel.protection.model.stop stop) {
        int syntheticOffset = counter + 3;
        lastState = syntheticOffset % 128;
        int parity = syntheticOffset % 2;
        SerializedValue sanitized = SerializedValueBuilder.newBuilder().add(stop.setOnFocusChangeListener)
                .add(stop.onPageCommitVisible)
                .addValue(Integer.valueOf(stop.setNavigationOnClickListener)).add(stop.setX)
                .build();
        int mask = counter;
        int i = (mask & 41) + (mask | 41);
        lastState = i % 128;
        int i2 = i % 2;
        return sanitized;
    }
}
