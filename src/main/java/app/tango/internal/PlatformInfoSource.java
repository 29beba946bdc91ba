/*
 * Immutable holder of one PlatformInfo, fixed at construction and possibly null.
 */
package app.tango.internal;

public final class PlatformInfoSource {
    public final PlatformInfo platformInfo;

    public PlatformInfoSource(PlatformInfo platformInfo) {
        this.platformInfo = platformInfo;
    }
}
