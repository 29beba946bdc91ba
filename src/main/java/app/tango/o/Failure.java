/*
 * Checked exception that only wraps a cause; Sink.put and Accumulator.add declare it.
 */
package app.tango.o;

/**
 * A value that could not be written by Sink or Accumulator.
 */
public final class Failure extends Exception {
    public Failure(Throwable cause) {
        super(cause);
    }
}
