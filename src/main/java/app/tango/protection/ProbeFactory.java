/*
 * create is an instance method that takes an Environment and always throws
 * UnsupportedOperationException.
 */
package app.tango.protection;

/**
 * Stand-in: this part of the device checks is not in the repo, so it does nothing but fail.
 */
final class ProbeFactory {
    DeviceProbe create(Environment environment) {
        throw new UnsupportedOperationException();
    }
}
