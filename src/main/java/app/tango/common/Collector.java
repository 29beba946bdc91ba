package app.tango.common;

/**
 * A device-check step of the absent implementation; no member of it is used here.
 */
public interface Collector {
}
