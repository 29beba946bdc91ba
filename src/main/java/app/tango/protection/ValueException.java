/*
 * A checked exception with no message and no cause; the constructor is private, so only create
 * makes one.
 */
package app.tango.protection;

/**
 * A number that JSON cannot hold (NaN or infinite).
 */
public final class ValueException extends Exception {
    private ValueException() {
    }

    static ValueException create() {
        return new ValueException();
    }
}
