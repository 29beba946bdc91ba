/*
 * Two modes whose ordinal order is PLAIN then TOKEN, so reordering them changes their ordinal
 * values.
 */
package app.tango.o;

public enum EndpointMode {
    PLAIN,
    TOKEN
}
