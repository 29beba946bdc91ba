package app.tango.util;

/**
 * A device-check step of the absent implementation; no member of it is used here.
 */
public interface Operation {
}
