/*
 * Immutable value pair; level and flag are fixed at construction and read directly as public
 * fields.
 */
package app.tango.internal;

/**
 * Battery capacity in percent and whether the status extra read by BatteryMonitor equals 2.
 */
public final class BatteryInfo {
    public final int level;
    public final boolean flag;

    public BatteryInfo(int level, boolean flag) {
        this.level = level;
        this.flag = flag;
    }
}
