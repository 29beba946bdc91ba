/*
 * Bundles what one sensor window produced: a SampleRateTracker list, a state object and a
 * BatteryInfo. The fields are final, but their contents can still change.
 */
package app.tango.protection;

import app.tango.internal.BatteryInfo;
import app.tango.internal.SampleRateTracker;

import java.util.List;

/**
 * What one sensor window collected: a recorder per sensor, the state snapshot and the battery
 * reading taken when the window closed.
 */
public final class CollectionResult {
    /**
     * The list is stored as it was passed in; getEntries returns this same list, not a copy.
     */
    public final List<SampleRateTracker> readings;
    public final Object state;
    public final BatteryInfo battery;

    public CollectionResult(List<SampleRateTracker> readings, Object state, BatteryInfo battery) {
        this.readings = readings;
        this.state = state;
        this.battery = battery;
    }

    public final List<SampleRateTracker> getEntries() {
        return readings;
    }
}
