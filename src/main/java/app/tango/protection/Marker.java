/*
 * Declares Marker, an interface with no members, so implementing it adds no behaviour.
 */
package app.tango.protection;

public interface Marker {
}
