/*
 * Checked exception that carries another exception as its cause.
 */
package app.tango.o;

public final class WrappedException extends Exception {
    WrappedException(Exception exc) {
        super(exc);
    }
}
