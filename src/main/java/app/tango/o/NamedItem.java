/*
 * Lets any implementing type report its name as a String.
 */
package app.tango.o;

public interface NamedItem {
    String name();
}
