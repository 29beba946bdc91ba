/*
 * A checked exception with no message and no cause; the constructor is private, so only
 * invalidNumber creates one.
 */
package app.tango.o;

/**
 * A number that JSON cannot hold (NaN or infinite).
 */
public final class ValueException extends Exception {
    private ValueException() {
    }

    static ValueException invalidNumber() {
        return new ValueException();
    }
}
