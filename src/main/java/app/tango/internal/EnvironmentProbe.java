package app.tango.internal;

import com.welrorel.protection.functional.Combiner;
import com.welrorel.protection.model.isDaemon;
import com.welrorel.protection.model.setX;

/**
 * Stand-in: this part of the device checks is not in the repo, so it does nothing but fail.
 */
public final class EnvironmentProbe implements Combiner<isDaemon, byte[], setX> {
    private final SystemInfo systemInfo;

    public EnvironmentProbe(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    @Override
    public setX apply(isDaemon session, byte[] payload) {
        throw new UnsupportedOperationException();
    }
}
