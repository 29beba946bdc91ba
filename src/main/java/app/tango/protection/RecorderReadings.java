package app.tango.protection;

import app.tango.internal.SampleRateTracker;
import app.tango.o.InternalFailureException;

import java.util.function.Function;

/**
 * A java.util.function.Function, shared as READ, that maps each InternalFailureException to the
 * SampleRateTracker from getRecorder.
 */
final class RecorderReadings implements Function<InternalFailureException, SampleRateTracker> {
    public static final RecorderReadings READ = new RecorderReadings();

    public RecorderReadings() {
    }

    @Override // java.util.function.Function
    public final SampleRateTracker apply(InternalFailureException recorder) {
        // A null argument throws NullPointerException.
        return recorder.getRecorder();
    }
}
