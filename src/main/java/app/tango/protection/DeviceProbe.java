package app.tango.protection;

/**
 * Stand-in: this part of the device checks is not in the repo.
 */
public final class DeviceProbe {
}
